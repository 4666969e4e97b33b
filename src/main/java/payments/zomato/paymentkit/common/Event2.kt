/*
 * Wraps a value with a mutable flag so the value is consumed only once.
 */
package payments.zomato.paymentkit.common

class Event2<out T>(
    val content: T,
) {
    var handled: Boolean = false
}
