package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.View
import payments.zomato.paymentkit.retry.RetryFragment

/**
 * Click listener of the payments screens' no-content views. Type 2 is the retry page's retry
 * button, which loads the suggested payment methods again; other types do nothing.
 */
class PaymentSnippetClickHandler(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            2 -> {
                val fragment = target as RetryFragment
                fragment.retryViewModel.fetchRetryPaymentMethods(fragment.activity?.application)
            }
        }
    }
}
