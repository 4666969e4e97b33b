package payments.zomato.paymentkit.retry.recyclerview

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption

/**
 * The rows of the retry payment sheet built from the retry response.
 */
sealed class RetryPaymentItem {

    abstract val itemId: Long

    data class PaymentOptionItem(val option: PaymentOption) : RetryPaymentItem() {
        override val itemId = option.id
    }
}
