/*
 * Outcome that CardCVVViewModel emits for recache and verification calls: either Success or an
 * Error with its message.
 */
package payments.zomato.paymentkit.cards.recachecard

sealed class ReCacheCVVResult {
    class Success(val success: Boolean = true) : ReCacheCVVResult()
    class Error(val message: String) : ReCacheCVVResult()
}
