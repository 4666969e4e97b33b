/*
 * Observes three ZWalletCartFragment streams chosen by caseId: 0 resolves a nullable
 * ActionItemData through PaymentActionHandler with the fragment's viewModel, 1 pushes
 * NitroOverlayData into the fragment's overlay, and any other value starts an activity for result
 * from a nullable Intent and request-code pair. The first and last cases act only while the
 * fragment is added and its activity is neither finishing nor destroyed.
 */
package payments.zomato.wallet

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

class WalletCartOverlayObserver(
    val cartFragment: ZWalletCartFragment,
    val caseId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseId) {
            0 -> {
                (it as ActionItemData?)?.let {
                    val activityRef = if (cartFragment.isAdded) cartFragment.activity else null
                    activityRef?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            PaymentActionHandler.resolveActionItem(
                                activity,
                                it,
                                cartFragment.viewModel,
                            )
                        }
                    }
                }
            }

            1 -> {
                (it as NitroOverlayData).let {
                    (cartFragment.overlay as BaseNitroOverlay<NitroOverlayData>).setItem(it)
                    // Any overlay type other than 0 hides the bottom container, and type 1 also
                    // clears the adapter's items; type 0 leaves both as they are.
                    if (it.getOverlayType() != 0) {
                        cartFragment.bottomContainer?.visibility = View.GONE
                    }
                    if (it.getOverlayType() == 1) {
                        cartFragment.universalAdapter?.clearItems()
                    }
                }
            }

            else -> {
                (
                    it as
                        Pair<Intent, Number>?
                )?.let { activityParams ->
                    val activityRef = if (cartFragment.isAdded) cartFragment.activity else null
                    activityRef?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // The request code arrives as a Number and is narrowed with toInt(),
                            // so a Long or Double value is converted to Int.
                            cartFragment.startActivityForResult(
                                activityParams.first,
                                activityParams.second.toInt(),
                            )
                        }
                    }
                }
            }
        }
    }
}
