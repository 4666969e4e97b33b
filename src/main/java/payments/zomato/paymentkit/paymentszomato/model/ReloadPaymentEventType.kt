package payments.zomato.paymentkit.paymentszomato.model

import com.zomato.commons.events.KeyedEvent

/**
 * Event bus key that asks an open payment options page to reload.
 */
object ReloadPaymentEventType : KeyedEvent {

    override fun getKey(): String = "reload_payment_event"
}
