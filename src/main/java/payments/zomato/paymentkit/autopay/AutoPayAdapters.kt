/*
 * Supplies the click listeners that the payment-options item factory hands to list view holders in
 * the autopay bottom sheet. Each callback object is created once with the adapter, and every
 * renderer property returns the matching instance. Only the payment-option listener reacts: a
 * right-icon click with action "select", or a tokenisation-info click, passes the option to the
 * fragment's view model, which tracks it and may publish a SELECT action. The view model is read
 * from the fragment at click time, so while it is null the click does nothing.
 */
package payments.zomato.paymentkit.autopay

import android.view.View
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsItemFactory
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerBindingHolder
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeader
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData2
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderSectionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

class AutoPayAdapters(fragment: AutoPayBottomSheetFragment) :
    PaymentOptionsItemFactory {

    /**
     * Public, unlike the other callback fields, and the same instance is returned as
     * secondaryTextHeaderRenderer.
     */
    val textHeaderV2Callback: TextHeaderV2Callback = TextHeaderV2Callback()
    private val textHeaderCallback: TextHeaderCallback = TextHeaderCallback()
    private val imageHeaderCallback: ImageHeaderCallback = ImageHeaderCallback()
    /**
     * The only callback that needs the fragment, since it reaches the view model through it on
     * each click.
     */
    private val paymentOptionCallback: PaymentOptionCallback =
        PaymentOptionCallback(fragment)
    private val sectionFooterCallback: SectionFooterCallback = SectionFooterCallback()
    private val expandablePaymentCallback: ExpandablePaymentCallback =
        ExpandablePaymentCallback()
    private val bannerCallback: BannerCallback = BannerCallback()

    /**
     * Each renderer is a stored property, so repeated reads return one shared listener rather than
     * a new object.
     */
    override val paymentMethodOptionRenderer: PaymentOptionViewHolder.PaymentOptionListener =
        paymentOptionCallback

    override val expandablePaymentOptionRenderer: ExpandablePaymentViewHolder.ExpandableOptionListener =
        expandablePaymentCallback

    override val sectionFooterRenderer: SectionFooterViewHolder.OnSectionFooterClickListener =
        sectionFooterCallback

    override val bannerRenderer: BannerBindingHolder.BannerClickListener = bannerCallback

    override val textHeaderRenderer: TextHeaderSectionViewHolder.OnTextHeaderSectionClickListener =
        textHeaderCallback

    override val imageHeaderRenderer: ImageHeaderViewHolder.OnImageHeaderClickListener =
        imageHeaderCallback

    override val secondaryTextHeaderRenderer: TextHeaderViewHolder.OnTextHeaderClickListener =
        textHeaderV2Callback

    /**
     * This listener, like the footer, expandable-option, image-header and banner ones, has only
     * empty handlers, so clicks on those rows are ignored.
     */
    class TextHeaderCallback : TextHeaderSectionViewHolder.OnTextHeaderSectionClickListener {
        override fun onTextHeaderSectionClick(item: TextHeaderData) {}
    }

    class TextHeaderV2Callback : TextHeaderViewHolder.OnTextHeaderClickListener {
        override fun onTextHeaderClick(item: TextHeaderV2) {}
    }

    class ImageHeaderCallback : ImageHeaderViewHolder.OnImageHeaderClickListener {
        override fun onImageHeaderClicked(item: ImageHeader) {}
    }

    class PaymentOptionCallback(private val fragment: AutoPayBottomSheetFragment) :
        PaymentOptionViewHolder.PaymentOptionListener {
        /**
         * Tapping the row itself selects nothing; selection comes only from the right icon or the
         * tokenisation info.
         */
        override fun onContainerClicked(view: View, item: PaymentOption) {}

        override fun onRightIconClicked(view: View, item: PaymentOption) {
            // Any action other than "select" falls through this when with no effect, so the icon
            // tap is ignored for such options.
            when (item.action) {
                "select" -> fragment.viewModel?.onPaymentOptionSelected(item)
            }
        }

        override fun onTokenisationInfoClicked(item: PaymentOption) {
            // No action check here, but onPaymentOptionSelected still publishes SELECT only for
            // action "select"; for any other action the click just records the tracking event.
            fragment.viewModel?.onPaymentOptionSelected(item)
        }
    }

    class SectionFooterCallback : SectionFooterViewHolder.OnSectionFooterClickListener {
        override fun onSectionFooterClick(item: SectionFooterData2) {}
    }

    class ExpandablePaymentCallback : ExpandablePaymentViewHolder.ExpandableOptionListener {
        override fun onOptionClicked(expandedPaymentOptionItem: ExpandablePaymentOption) {}
    }

    class BannerCallback : BannerBindingHolder.BannerClickListener {
        override fun onBannerClicked(bannerData: BannerData) {}
    }
}
