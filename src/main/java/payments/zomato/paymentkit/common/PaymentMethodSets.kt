/*
 * Fixed sets of payment method identifiers for membership checks. phonepe_checkout and
 * zeta_checkout are in both the offline set and the UPI set.
 */
package payments.zomato.paymentkit.common

object PaymentMethodSets {
    val offlineMethods = setOf("cash", "mbway", "qpay", "pay_later", "phonepe_checkout", "zeta_checkout", "card_on_delivery", "zapm", "sodexo_checkout")
    val upiMethods = setOf("phonepe_checkout", "zeta_checkout", "upi")
    val walletMethods = setOf("topup_wallet", "zomato_credit_line", "ppi_wallet")
}
