/*
 * Answers the back-press confirmation dialog on the polling page: each button logs its own page
 * event, then confirming cancels the transaction for the activity's trackId while declining only
 * dismisses the dialog.
 */
package payments.zomato.paymentkit.verification.view

import payments.zomato.ui.android.dialogs.OtpLoadingDialog

class VerificationBackDialogListener(val activity: PaymentVerificationActivity) : OtpLoadingDialog.ButtonListener {
    override fun onPositive(zCustomDialog: OtpLoadingDialog) {
        activity.trackPageEvent("SDKPollingPageBackConfirmed")
        PaymentVerificationActivity.cancelTransaction(activity, activity.trackId, zCustomDialog)
    }

    override fun onNegative(zCustomDialog: OtpLoadingDialog) {
        activity.trackPageEvent("SDKPollingPageBackDeclined")
        zCustomDialog.dismiss()
    }
}
