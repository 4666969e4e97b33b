package payments.zomato.paymentkit.retryv2.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

// kind selects which of the fragment's events this observer handles
class RetryToastObserver(@JvmField val fragment: RetryV2BottomSheetFragment, @JvmField val kind: Int) :
    Observer<Any?> {
    /**
     * Kind 0 dispatches a click action; any other kind shows a toast.
     */
    override fun onChanged(event: Any?) {
        when (kind) {
            0 -> {
                val sheet = fragment
                event as ActionItemData
                // Without a context, while detached, the action is dropped.
                sheet.context?.let {
                    // The payment kit resolves the action itself; no click hook is carried on the
                    // init model (it is built only by RetryActivity, which sets none).
                    PaymentActionHandler.handleClickAction(it, event, null)
                }
            }
            else -> {
                val addedSheet = if (fragment.isAdded) fragment else null
                event as String?
                if (addedSheet != null) {
                    val activity = addedSheet.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // A null message falls back to the generic payments error string.
                        val msg = event ?: activity.getString(R.string.payments_error_message)
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
