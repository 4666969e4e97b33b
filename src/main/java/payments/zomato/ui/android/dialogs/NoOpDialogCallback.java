/*
 * Button callback in which both buttons only dismiss the dialog; OtpLoadingDialog.Builder falls
 * back to it when no listener is set.
 */
package payments.zomato.ui.android.dialogs;

public final class NoOpDialogCallback implements OtpLoadingDialog.ButtonListener {

    @Override
    public void onNegative(OtpLoadingDialog otpLoadingDialog) {
        otpLoadingDialog.dismiss();
    }

    @Override
    public void onPositive(OtpLoadingDialog otpLoadingDialog) {
        otpLoadingDialog.dismiss();
    }
}
