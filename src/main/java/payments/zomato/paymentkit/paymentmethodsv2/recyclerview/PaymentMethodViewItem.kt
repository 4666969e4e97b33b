/*
 * Wraps each kind of list row in a data class that holds one data object and exposes that object's
 * id as itemId. PaymentOptionsDiffCallback pairs old and new rows by class and itemId, then
 * compares them with the data class equals, which compares the wrapped data. Whether a changed row
 * is rebound therefore depends on how its data type defines equality.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerDataV2
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeader
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDivider
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2

/**
 * The rows of the payment methods list, one kind per view type; each carries the data its holder
 * binds.
 */
sealed class PaymentMethodViewItem {

    /**
     * The id of the row's data; rows of different kinds may share one.
     */
    abstract val itemId: Long

    /**
     * itemId is a getter, so it reads data.id on each call rather than copying it when the row is
     * created.
     */
    data class TextHeaderItem(val data: TextHeaderData) : PaymentMethodViewItem() {
        override val itemId: Long get() = data.id
    }

    data class ImageHeaderItem(val data: ImageHeader) : PaymentMethodViewItem() {
        override val itemId: Long get() = data.id
    }

    data class PaymentOptionItem(val data: PaymentOption) : PaymentMethodViewItem() {
        override val itemId: Long get() = data.id
    }

    data class SectionFooterItem(val data: SectionFooterData2) : PaymentMethodViewItem() {
        override val itemId: Long get() = data.id
    }

    data class SectionDividerItem(val data: SectionDivider) : PaymentMethodViewItem() {
        override val itemId: Long get() = data.id
    }

    data class ExpandedPaymentOptionItem(val data: ExpandablePaymentOption) : PaymentMethodViewItem() {
        override val itemId: Long get() = data.id
    }

    /**
     * BannerItem and BannerItemV2 are separate kinds, so in the diff a banner of one kind never
     * matches a banner of the other, even with equal ids. The same holds for TextHeaderItem and
     * TextHeaderItemV2.
     */
    data class BannerItem(val data: BannerData) : PaymentMethodViewItem() {
        override val itemId: Long get() = data.id
    }

    data class TextHeaderItemV2(val data: TextHeaderV2) : PaymentMethodViewItem() {
        override val itemId: Long get() = data.id
    }

    data class BannerItemV2(val data: BannerDataV2) : PaymentMethodViewItem() {
        override val itemId: Long get() = data.id
    }
}
