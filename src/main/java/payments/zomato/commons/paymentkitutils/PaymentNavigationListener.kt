/*
 * Listener told when payment starts and, through onNavigate, given the resulting
 * PaymentCompletion.
 */
package payments.zomato.commons.paymentkitutils

interface PaymentNavigationListener {

    fun onNavigate(completion: PaymentCompletion)

    fun onStart()
}
