package payments.zomato.paymentkit.verification.view

import payments.zomato.ui.android.dialogs.OtpLoadingDialog

/**
 * Confirm ends the activity with a cancel result; decline only dismisses the dialog and the page
 * stays.
 */
class VerificationBackDialogListener(val activity: PaymentVerificationActivity) : OtpLoadingDialog.ButtonListener {
    override fun onPositive(zCustomDialog: OtpLoadingDialog) {
        activity.trackEvent("SDKPollingPageBackConfirmed")
        PaymentVerificationActivity.finishWithResult(activity, activity.buildCancelResult(), zCustomDialog)
    }

    override fun onNegative(zCustomDialog: OtpLoadingDialog) {
        activity.trackEvent("SDKPollingPageBackDeclined")
        zCustomDialog.dismiss()
    }
}
