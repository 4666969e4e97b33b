/*
 * Forwards a retry action to the fragment's view model, if one exists.
 */
package payments.zomato.wallet

internal class RetryPaymentAction(
    private val fragment: ZWalletCartFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel?.retryPayment()
    }
}
