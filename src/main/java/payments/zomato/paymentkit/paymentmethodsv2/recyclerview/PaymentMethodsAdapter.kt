/*
 * Renders a mixed list of payment-method items in a RecyclerView, with ListAdapter and
 * PaymentOptionsDiffCallback working out list changes. getItemViewType maps each item subtype to
 * an integer code, onCreateViewHolder turns that code into a holder, and onBindViewHolder matches
 * on the holder class and casts the item at that position back to its subtype. Each item's data is
 * passed on together with the renderer for its kind, taken from the factory. A code must point to
 * the same item subtype and holder in both mappings, or binding fails.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsItemFactory
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerBindingHolder
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderSectionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

/**
 * These codes only need to be distinct and to agree between getItemViewType and
 * onCreateViewHolder. TEXT_HEADER_SECTION serves TextHeaderItem and TEXT_HEADER_ITEM serves
 * TextHeaderItemV2.
 */
private const val TEXT_HEADER_SECTION = 1
private const val IMAGE_HEADER = 2
private const val PAYMENT_OPTION = 3
private const val SECTION_FOOTER = 4
private const val SECTION_DIVIDER = 5
private const val EXPANDABLE_OPTION_ITEM = 6
private const val BANNER_ITEM = 7
private const val TEXT_HEADER_ITEM = 8
private const val BANNER_V2_ITEM = 9

/**
 * clickEvent is never used as a click handler here. It only supplies a renderer property for each
 * item kind, and that property is read on every bind.
 */
class PaymentMethodsAdapter(
    val clickEvent: PaymentOptionsItemFactory,
) : ListAdapter<PaymentMethodViewItem, RecyclerView.ViewHolder>(PaymentOptionsDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so as an expression it compiles only while it covers every
        // subtype of the item type. Adding a subtype means adding a code here, a holder in
        // onCreateViewHolder and a branch in onBindViewHolder. For example, a TextHeaderItemV2
        // yields 8, which onCreateViewHolder turns into a TextHeaderViewHolder.
        return when (getItem(position)) {
            is PaymentMethodViewItem.TextHeaderItem -> TEXT_HEADER_SECTION
            is PaymentMethodViewItem.ImageHeaderItem -> IMAGE_HEADER
            is PaymentMethodViewItem.PaymentOptionItem -> PAYMENT_OPTION
            is PaymentMethodViewItem.SectionFooterItem -> SECTION_FOOTER
            is PaymentMethodViewItem.SectionDividerItem -> SECTION_DIVIDER
            is PaymentMethodViewItem.ExpandedPaymentOptionItem -> EXPANDABLE_OPTION_ITEM
            is PaymentMethodViewItem.BannerItem -> BANNER_ITEM
            is PaymentMethodViewItem.TextHeaderItemV2 -> TEXT_HEADER_ITEM
            is PaymentMethodViewItem.BannerItemV2 -> BANNER_V2_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The hard casts below hold because RecyclerView gives a position only a holder created
        // for that position's view type. A holder left with the wrong item would throw
        // ClassCastException.
        when (holder) {
            is TextHeaderSectionViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.TextHeaderItem
                holder.bind(item.data, clickEvent.textHeaderRenderer)
            }
            is ImageHeaderViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.ImageHeaderItem
                holder.bind(item.data, clickEvent.imageHeaderRenderer)
            }
            is PaymentOptionViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.PaymentOptionItem
                holder.bind(item.data, clickEvent.paymentMethodOptionRenderer)
            }
            is SectionFooterViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.SectionFooterItem
                holder.bind(item.data, clickEvent.sectionFooterRenderer)
            }
            is SectionDividerViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.SectionDividerItem
                // Divider items, like BannerItemV2 below, are bound from data alone, with no
                // renderer from clickEvent.
                holder.bind(item.data)
            }
            is ExpandablePaymentViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.ExpandedPaymentOptionItem
                holder.bind(
                    item.data,
                    clickEvent.expandablePaymentOptionRenderer
                )
            }
            // The banner holder tolerates a missing item and binds nothing in that case.
            is BannerBindingHolder ->
                holder.bind(
                    (getItem(position) as? PaymentMethodViewItem.BannerItem)?.data,
                    clickEvent.bannerRenderer
                )
            is TextHeaderViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.TextHeaderItemV2
                holder.bind(item.data, clickEvent.secondaryTextHeaderRenderer)
            }
            is BannerViewHolder -> {
                val item = getItem(position) as PaymentMethodViewItem.BannerItemV2
                holder.bind(item.data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These branches are the reverse of the mapping in getItemViewType. Any code outside the
        // nine listed reaches the else branch and throws instead of returning a holder.
        return when (viewType) {
            TEXT_HEADER_SECTION -> TextHeaderSectionViewHolder.create(parent)
            PAYMENT_OPTION -> PaymentOptionViewHolder.create(parent)
            IMAGE_HEADER -> ImageHeaderViewHolder.create(parent)
            SECTION_DIVIDER -> SectionDividerViewHolder.create(parent)
            SECTION_FOOTER -> SectionFooterViewHolder.create(parent)
            EXPANDABLE_OPTION_ITEM -> ExpandablePaymentViewHolder.create(parent)
            BANNER_ITEM -> BannerBindingHolder.create(parent)
            TEXT_HEADER_ITEM -> TextHeaderViewHolder.create(parent)
            BANNER_V2_ITEM -> BannerViewHolder.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
