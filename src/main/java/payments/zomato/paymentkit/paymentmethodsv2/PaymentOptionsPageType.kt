/*
 * Two modes a payment options page can take: MANAGE or SELECT.
 */
package payments.zomato.paymentkit.paymentmethodsv2

enum class PaymentOptionsPageType {
    MANAGE,
    SELECT
}
