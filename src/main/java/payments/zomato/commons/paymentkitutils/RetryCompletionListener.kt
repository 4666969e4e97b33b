/*
 * Listener told when a retried payment starts and given its MakePaymentWithRetryCompleteInfo on
 * completion.
 */
package payments.zomato.commons.paymentkitutils

interface RetryCompletionListener {

    fun onComplete(info: MakePaymentWithRetryCompleteInfo)

    fun onStart()
}
