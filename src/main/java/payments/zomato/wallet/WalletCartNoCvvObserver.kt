/*
 * Observes three ZWalletCartFragment streams chosen by caseId: 0 replaces the adapter's items, 1
 * shows or hides the refresh progress container for a loading flag, and any other value opens the
 * no-CVV flow. That flow adds a NoCvvFragment into noCvvFlowContainer through the activity's
 * supportFragmentManager under the tag NoCvvFragment, and skips this when that tag is already
 * present. Fragment work runs only while the cart fragment is added and its activity is neither
 * finishing nor destroyed.
 */
package payments.zomato.wallet

import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils

class WalletCartNoCvvObserver(
    val cartFragment: ZWalletCartFragment,
    val caseId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseId) {
            0 -> {
                val items = it as List<Nothing>
                cartFragment.universalAdapter?.replaceItems(items)
            }

            1 -> {
                // Only true shows the progress container; false and null both hide it, and the
                // overlay and processing text are hidden either way.
                it as Boolean?
                cartFragment.overlay?.visibility = View.GONE
                cartFragment.processingPaymentText?.visibility = View.GONE
                cartFragment.refreshProgressContainer?.visibility = if (it == true) View.VISIBLE else View.GONE
            }

            else -> {
                (it as NoCvvDetailsData?)?.let { noCvvData ->
                    val activityRef = if (cartFragment.isAdded) cartFragment.activity else null
                    activityRef?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // The tag check keeps repeated emissions, such as LiveData
                            // redelivering its latest value to a new observer, from adding a
                            // second NoCvvFragment.
                            if (activity
                                    .supportFragmentManager
                                    .findFragmentByTag("NoCvvFragment") == null
                            ) {
                                cartFragment.noCvvFlowContainer?.let { noCvvContainer ->
                                    noCvvContainer.visibility = View.VISIBLE
                                    val fragment =
                                        NoCvvFragment.newInstance(noCvvData)
                                    // If commit throws, the exception is logged through
                                    // paymentsTracker when one is set and otherwise dropped,
                                    // leaving the container visible but empty.
                                    try {
                                        activity
                                            .supportFragmentManager
                                            .beginTransaction()
                                            .add(
                                                noCvvContainer.id,
                                                fragment,
                                                "NoCvvFragment",
                                            ).commit()
                                    } catch (e: Exception) {
                                        PaymentsSdk.paymentsTracker?.also { paymentsTracker ->
                                            PaymentTrackingUtils.logException(
                                                paymentsTracker,
                                                e,
                                                null,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
