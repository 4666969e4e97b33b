/*
 * Observer that turns view-model events into screen effects, with the branch fixed by type. Type 0
 * shows a short toast, type 1 runs a click action through PaymentsClickActionHandler, and any
 * other type switches the no-content view between loading and error. The toast and the no-content
 * view are touched only while the fragment is added and its activity is alive.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.clickActions.PaymentsClickActionHandler

class PaymentOptionsObserver(val fragment: PaymentOptionsFragment, val type: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            0 -> { val message  = value as String?
                fragment.takeIf { fragment.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    // A null message falls back to the generic payments error string.
                    Toast.makeText(it, message ?: it.getString(R.string.payments_error_message), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val data = value as ActionItemData?
                data?.let {
                    // The action is dropped when the data is null or the fragment has no context.
                    fragment.context?.let { context ->
                        PaymentsClickActionHandler.handleClickAction(context, it, fragment.viewModel)
                    }
                }
            }
            else -> {
                val loading = value as Boolean?
                loading?.let {
                    fragment.takeIf { fragment.isAdded }?.activity?.takeIf {
                        !it.isFinishing && !it.isDestroyed
                    }?.let { activity ->
                        fragment.noContentView?.also {
                            // false shows the error state rather than hiding the view. A null
                            // value leaves the view unchanged.
                            if (loading) { it.showLoading() } else { it.setErrorState(activity) }
                        }
                    }
                }
            }
        }
    }
}
