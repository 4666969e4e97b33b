/*
 * Handles OtpLoadingDialog buttons: positive passes the stored input and the dialog to the
 * activity's cancelTransaction, and negative only dismisses the dialog.
 */
package payments.zomato.paymentkit.nativeotp.view

import payments.zomato.ui.android.dialogs.OtpLoadingDialog

class NativeOtpDialogListener(val activity: NativeOTPActivity, val input: String) : OtpLoadingDialog.ButtonListener {

    override fun onPositive(zCustomDialog: OtpLoadingDialog) {
        activity.cancelTransaction(input, zCustomDialog)
    }

    override fun onNegative(zCustomDialog: OtpLoadingDialog) {
        zCustomDialog.dismiss()
    }
}
