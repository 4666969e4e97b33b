/*
 * Supplies the listener that CardTokenisationAdapter passes to each payment-option row.
 */
package payments.zomato.paymentkit.tokenisation

import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder.PaymentOptionListener

interface ClickEvent {
    val listener : PaymentOptionListener
}
