package payments.zomato.paymentkit.paymentszomato.model

import com.zomato.commons.events.KeyedEvent

/**
 * Event bus key of the payment retry event, whose payload is the RetryPaymentMethodRequest to
 * retry with.
 */
object PaymentEventType : KeyedEvent {

    val RETRY: PaymentEventType
        get() = this

    override fun getKey(): String = "payment_event_retry"
}
