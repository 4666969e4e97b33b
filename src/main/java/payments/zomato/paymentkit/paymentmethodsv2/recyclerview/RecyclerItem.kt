/*
 * Each row kind wraps one display model, and toViewItem turns each into the matching
 * PaymentMethodViewItem for the adapter, one to one. Because RecyclerItem is sealed, the when in
 * toViewItem needs no else branch, so a new row kind won't compile until it gets a branch there.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerDataV2
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeader
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2

/**
 * The rows of the payment options list.
 */
sealed class RecyclerItem {

    data class ImageHeaderItem(val header: ImageHeader) : RecyclerItem()

    /**
     * Data-class equality compares only the wrapped header, since id is declared in the body
     * rather than the constructor.
     */
    data class TextHeaderItem(val header: TextHeaderV2) : RecyclerItem() {
        /**
         * Read from the header on each access rather than stored, so it always matches the current
         * header's id.
         */
        val id: Long
            get() = header.id
    }

    data class PaymentOptionItem(val option: PaymentOption) : RecyclerItem()

    data class ExpandableOptionItem(val option: ExpandablePaymentOption) : RecyclerItem()

    data class BannerItem(val banner: BannerData) : RecyclerItem()

    data class BannerV2Item(val banner: BannerDataV2) : RecyclerItem()

    /**
     * toViewItem's when covers this branch only through SectionFooterItem, so another footer
     * subclass needs its own branch there.
     */
    sealed class SectionFooter : RecyclerItem()

    data class SectionFooterItem(val footer: SectionFooterData2) : SectionFooter()
}

/** The adapter's row for this curated item. */
fun RecyclerItem.toViewItem(): PaymentMethodViewItem = when (this) {
    is RecyclerItem.ImageHeaderItem -> PaymentMethodViewItem.ImageHeaderItem(header)
    is RecyclerItem.TextHeaderItem -> PaymentMethodViewItem.TextHeaderItemV2(header)
    is RecyclerItem.PaymentOptionItem -> PaymentMethodViewItem.PaymentOptionItem(option)
    is RecyclerItem.ExpandableOptionItem -> PaymentMethodViewItem.ExpandedPaymentOptionItem(option)
    is RecyclerItem.BannerItem -> PaymentMethodViewItem.BannerItem(banner)
    is RecyclerItem.BannerV2Item -> PaymentMethodViewItem.BannerItemV2(banner)
    is RecyclerItem.SectionFooterItem -> PaymentMethodViewItem.SectionFooterItem(footer)
}
