/*
 * Wraps each row's data in a sealed subtype whose itemId comes from that data's id. The diff
 * callback matches rows across updates by this id, while data-class equality compares their whole
 * contents.
 */
package payments.zomato.paymentkit.retry.recyclerview

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

sealed class RetryItem {

    abstract val itemId: Long

    data class PaymentOptionItem(val option: PaymentOption) : RetryItem() {
        override val itemId = option.id
    }

    data class DividerItem(val divider: SectionDividerData) : RetryItem() {
        override val itemId = divider.id
    }

    data class TextHeaderItem(val textHeader: TextHeaderData) : RetryItem() {
        override val itemId = textHeader.id
    }
}
