package payments.zomato.paymentkit.retry

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.PaymentsBindingAdapters

/**
 * Same branch scheme as the state observer: branch 0 expects a String, any other branch a non-null
 * Boolean.
 */
internal class RetryViewObserver(val fragment: RetryFragment, val branch: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Branch 0 binds the subtitle text, every other branch toggles the no-content view.
        when (branch) {
            0 -> PaymentsBindingAdapters.setText(fragment.subtitleView, it as String?, null)
            else -> fragment.noContentView.visibility = if (it as Boolean) View.VISIBLE else View.GONE

        }
    }
}
