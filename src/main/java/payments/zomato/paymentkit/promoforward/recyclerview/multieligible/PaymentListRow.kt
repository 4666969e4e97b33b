package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData

/**
 * The rows of the promo page listing several eligible payment methods. Each row takes its id from
 * its data, so the diff compares rows of any kind by id.
 */
sealed class PaymentListRow {

    abstract val id: Long

    data class PromoHeaderRow(val header: TextHeaderData) : PaymentListRow() {
        override val id: Long = header.id
    }

    data class PaymentOptionRow(val paymentOption: PaymentOption) : PaymentListRow() {
        override val id: Long = paymentOption.id
    }

    data class ExpandableOptionRow(val expandablePaymentOption: ExpandablePaymentOption) : PaymentListRow() {
        override val id: Long = expandablePaymentOption.id
    }
}
