/*
 * Routes both popup buttons to one callback: while the activity is valid and the dialog is
 * showing, a click invokes onButtonClick with that button's data, dismisses the dialog and logs a
 * page_dismiss event for the popup data.
 */
package payments.zomato.paymentkit.popup

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

class PopupButtonClickHandler(
    val context: Context,
    val dialog: AlertDialog?,
    val onButtonClick: (ButtonData?) -> Unit,
    val data: PaymentsPopupType1Data
) : PopupCommunicator {

    override fun onPositiveButtonClick(buttonData: ButtonData?) {
        // Only react while the host activity is usable and the dialog is still on screen
        val contextAppCompatActivity = ViewUtils2.getActivity(context)
        // A null dialog makes isShowing null, which fails the == true test, and a dismissed dialog
        // reports false, so a second tap does nothing.
        if (!ListUtils2.isActivityInvalid(contextAppCompatActivity) && (dialog?.isShowing == true)) {
            // The callback runs before dismiss, while the dialog is still showing.
            onButtonClick(buttonData)
            dialog?.dismiss()
            AtomicLibGlobals.provider?.trackingProvider
                ?.trackEventWithStrings(
                    data,
                    "page_dismiss"
                )
        }
    }

    override fun onNegativeButtonClick(buttonData: ButtonData?) {
        val contextAppCompatActivity = ViewUtils2.getActivity(context)
        if (!ListUtils2.isActivityInvalid(contextAppCompatActivity) && (dialog?.isShowing == true)) {
            onButtonClick(buttonData)
            dialog?.dismiss()
            AtomicLibGlobals.provider?.trackingProvider
                ?.trackEventWithStrings(
                    data,
                    "page_dismiss"
                )
        }
    }
}
