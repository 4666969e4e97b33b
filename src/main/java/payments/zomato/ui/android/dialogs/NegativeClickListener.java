/*
 * Click listener that forwards a tap to the callback's onNegative, together with the dialog it was
 * built for.
 */
package payments.zomato.ui.android.dialogs;

import android.view.View;

public final class NegativeClickListener implements View.OnClickListener  {

    public final OtpLoadingDialog dialog;
    public final OtpLoadingDialog.ButtonListener callback;

    public NegativeClickListener(OtpLoadingDialog dialog,OtpLoadingDialog.ButtonListener callback) {
      this.dialog=dialog;
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        // A null callback makes the click a no-op.
        if(callback!=null) {
            callback.onNegative(dialog);
        }
    }
}
