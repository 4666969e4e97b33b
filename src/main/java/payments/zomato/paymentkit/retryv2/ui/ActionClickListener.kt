/*
 * Handles a click according to an integer type. Type 0 treats the host as the retry sheet: it
 * passes the checkbox suffix-icon action from the payload to the view model, then shows progress.
 * Any other type treats the host as the wallet cart and resolves the payload as an action item,
 * but only against a live activity.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.retryv2.data.RetrySheetBottomContainer
import payments.zomato.wallet.ZWalletCartFragment

class ActionClickListener(
    val host: Fragment,
    val payload: Serializable?,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                with(host as RetryV2BottomSheetFragment) {
                    // A null payload, or any missing link in this chain, gives a null action, and
                    // that null is still passed to handleClickAction.
                    val actionItemData = (payload as RetrySheetBottomContainer?)?.bottomCheckboxContainer?.titleData?.suffixIcon?.clickAction
                    viewModel?.handleClickAction(actionItemData)
                    viewModel?.showProgress()
                }
            }
            else -> { with(host as ZWalletCartFragment) {

                val actionItemData = payload as ActionItemData
                if (isAdded) {
                    // activity is present and neither finishing nor destroyed
                    activity?.takeUnless { it.isFinishing || it.isDestroyed }?.let { activity ->
                        PaymentActionHandler.resolveActionItem(
                            activity,
                            actionItemData, viewModel
                        )
                    }
                }
            }}
        }
    }
}
