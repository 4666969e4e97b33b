/*
 * Observes three ZWalletCartFragment streams chosen by caseId: 0 shows a non-empty String as a
 * long toast, 1 resolves an ActionItemData through PaymentActionHandler, and any other value calls
 * onCheckoutClicked on the viewModel one second later. The first two act only while the fragment
 * is added and its activity is neither finishing nor destroyed.
 */
package payments.zomato.wallet

import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

class WalletCartToastObserver(
    val cartFragment: ZWalletCartFragment,
    val caseId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseId) {
            0 -> {
                (it as String?)?.let {
                    val activityRef = if (cartFragment.isAdded) cartFragment.activity else null
                    activityRef?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            if (it.isNotEmpty()) {
                                Toast.makeText(
                                    cartFragment.context,
                                    it,
                                    Toast.LENGTH_LONG,
                                ).show()
                            }
                        }
                    }
                }
            }

            1 -> {
                val activityRef = if (cartFragment.isAdded) cartFragment.activity else null
                activityRef?.let { activity ->
                    if (!activity.isFinishing &&
                        !activity.isDestroyed
                    ) {
                        // The non-null cast runs only after the activity check passes, so a null
                        // payload throws only while an activity is alive.
                        PaymentActionHandler.resolveActionItem(
                            activity,
                            it as ActionItemData,
                        )
                    }
                }
            }

            else -> {
                // The Handler is created once and stored on the fragment for reuse; each emission
                // posts its own delayed call, so two emissions within a second call
                // onCheckoutClicked twice.
                if (cartFragment.handler == null) {
                    cartFragment.handler = Handler()
                }
                cartFragment.handler?.postDelayed({
                    cartFragment.viewModel?.onCheckoutClicked()
                }, 1000)
            }
        }
    }
}
