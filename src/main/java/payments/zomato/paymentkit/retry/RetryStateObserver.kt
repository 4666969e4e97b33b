package payments.zomato.paymentkit.retry

import androidx.lifecycle.Observer
import payments.zomato.PaymentsBindingAdapters

/**
 * One observer class serves two LiveData streams; branch picks which, so the value type must match
 * the branch.
 */
internal class RetryStateObserver(val fragment: RetryFragment, val branch: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Branch 0 binds the title text, every other branch switches the no-content view's state.
        when (branch) {
            0 -> PaymentsBindingAdapters.setText(fragment.titleView, it as String?, null)
            else -> if (it as Boolean) fragment.noContentView.setLoadingState() else fragment.noContentView.setErrorState(fragment.noContentView.context)
        }
    }
}
