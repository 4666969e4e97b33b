/*
 * Observer that routes retry requests and their outcomes for the bottom sheet by kind. Kind 0
 * takes an EventMessage, passes a RetryPaymentMethodRequest payload to the view model and marks
 * loading. Kind 1 shows or hides the refresh progress container. Any other kind returns RESULT_OK
 * with the emitted Intent and finishes the host activity, but only while the sheet is added and
 * the activity is still live.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.events.EventMessage
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

// kind selects which of the fragment's events this observer handles
class RetryRequestObserver(@JvmField val fragment: RetryV2BottomSheetFragment, @JvmField val kind: Int) :
    Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (kind) {
            0 -> {
                val sheet = fragment
                event as EventMessage
                val eventActionType = event.payload as? RetryPaymentMethodRequest
                if (eventActionType != null) sheet.viewModel?.retryWithRequest(eventActionType)
                // Loading is set even when the payload is not a RetryPaymentMethodRequest and no
                // retry was sent.
                sheet.viewModel?.setLoading(true)
            }
            1 -> {
                val sheet = fragment
                event as Boolean?
                if (event == true) sheet.refreshProgressContainer?.visibility = View.VISIBLE else sheet.refreshProgressContainer?.visibility = View.GONE
            }
            else -> {
                val addedSheet =
                    if (fragment.isAdded) fragment else null
                event as Intent?
                if (addedSheet != null) {
                    val activity = addedSheet.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        activity.setResult(Activity.RESULT_OK, event)
                        activity.finish()
                    }
                }
            }
        }
    }
}
