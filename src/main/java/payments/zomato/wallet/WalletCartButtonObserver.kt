/*
 * Observes one of two LiveData streams for ZWalletCartFragment, picked by caseId: 0 takes nullable
 * ButtonData for the bottom button, and any other value takes nullable ZTextData for the refresh
 * progress area. Each emission only sets visibility, text or a click listener on the fragment's
 * views.
 */
package payments.zomato.wallet

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.paymentkit.retryv2.ui.ActionClickListener

class WalletCartButtonObserver(
    val cartFragment: ZWalletCartFragment,
    val caseId: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseId) {
            0 -> {
                // Stays false unless a clickAction is present, so a null emission, or ButtonData
                // without a clickAction, leaves the button GONE after it was briefly made VISIBLE.
                var isButtonClickable = false

                (it as ButtonData?)?.let { buttonData ->
                    cartFragment.bottomButton?.visibility = View.VISIBLE
                    buttonData.clickAction?.let { clickAction ->
                        cartFragment.bottomButton?.setOnClickListener(ActionClickListener(cartFragment, clickAction, 1))
                        isButtonClickable = true
                    }
                }

                if (!isButtonClickable) {
                    cartFragment.bottomButton?.visibility = View.GONE
                }
            }

            else -> {
                (it as ZTextData?)?.let { zTextData ->
                    cartFragment.refreshProgressContainer?.visibility = View.VISIBLE
                    ViewUtils2.setTextData(cartFragment.processingPaymentText, zTextData)
                } ?: kotlin.run {
                    cartFragment.refreshProgressContainer?.visibility = View.GONE
                }
            }
        }
    }
}
