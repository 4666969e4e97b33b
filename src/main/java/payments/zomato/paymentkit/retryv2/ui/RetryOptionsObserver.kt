/*
 * Observer that handles two kinds of event for a retry bottom sheet. Kind 0 posts a dispatch
 * runnable that carries the emitted Double to the sheet's view, so it runs on a later main-thread
 * pass. Any other kind starts a payment options screen for a result, with the emitted Bundle as
 * its extras, while the sheet is added and the activity is live.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.zomato.reviewsFeed.obp.ObpDispatchRunnable
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5

// kind selects which of the fragment's events this observer handles
class RetryOptionsObserver(@JvmField val fragment: RetryV2BottomSheetFragment, @JvmField val kind: Int) :
    Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (kind) {
            0 -> {
                val sheet = fragment
                event as Double?
                sheet.view?.post(ObpDispatchRunnable(5, sheet, event))
            }
            else -> {
                val addedSheet = if (fragment.isAdded) fragment else null
                event as Bundle?
                if (addedSheet != null) {
                    val activity = addedSheet.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // testMode is compared to true, so both null and false choose
                        // PaymentOptionsActivity.
                        val intent = if (PaymentsSdk.testMode == true) {
                            Intent(activity, PaymentsOptionsActivityV5::class.java)
                        } else {
                            Intent(activity, PaymentOptionsActivity::class.java)
                        }
                        intent.putExtras(event)
                        // The result returns to the host activity's onActivityResult under request
                        // code 9901.
                        activity.startActivityForResult(
                            intent,
                            9901
                        )
                    }
                }
            }
        }
    }
}
