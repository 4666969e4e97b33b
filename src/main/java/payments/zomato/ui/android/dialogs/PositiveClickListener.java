/*
 * Click listener that forwards a tap to the callback's onPositive, together with the dialog it was
 * built for.
 */
package payments.zomato.ui.android.dialogs;

import android.view.View;

public final class PositiveClickListener implements View.OnClickListener {

    public final OtpLoadingDialog.ButtonListener callback;

    public final OtpLoadingDialog dialog;

    public PositiveClickListener(OtpLoadingDialog dialog,OtpLoadingDialog.ButtonListener callback) {
      this.dialog=dialog;
        this.callback=callback;
    }


    @Override
    public void onClick(View v) {
        // A null callback makes the click a no-op; Builder.build() always passes a non-null one.
        if(callback!=null) {
            callback.onPositive(dialog);
        }
    }
}
