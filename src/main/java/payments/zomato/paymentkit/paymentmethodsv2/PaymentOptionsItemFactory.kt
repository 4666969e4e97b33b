/*
 * Declares the click and action listeners a payment options list needs, one per kind of row. The
 * row kinds are payment option, expandable option, section footer, banner, text header section,
 * image header and secondary text header. An implementer supplies all seven so the list's view
 * holders can report user actions back.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerBindingHolder
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderSectionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

interface PaymentOptionsItemFactory {

    val paymentMethodOptionRenderer : PaymentOptionViewHolder.PaymentOptionListener

    val expandablePaymentOptionRenderer : ExpandablePaymentViewHolder.ExpandableOptionListener

    val sectionFooterRenderer : SectionFooterViewHolder.OnSectionFooterClickListener

    val bannerRenderer : BannerBindingHolder.BannerClickListener

    val textHeaderRenderer : TextHeaderSectionViewHolder.OnTextHeaderSectionClickListener

    val imageHeaderRenderer : ImageHeaderViewHolder.OnImageHeaderClickListener

    /**
     * Typed as the plain text header listener, which is separate from the section listener used by
     * textHeaderRenderer.
     */
    val secondaryTextHeaderRenderer : TextHeaderViewHolder.OnTextHeaderClickListener
}
