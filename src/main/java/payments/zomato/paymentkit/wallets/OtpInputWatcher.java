/*
 * Keeps the proceed button in step with the OTP field, enabling it only while the trimmed text is
 * non-empty.
 */
package payments.zomato.paymentkit.wallets;

import android.text.Editable;
import android.text.TextWatcher;

public final class OtpInputWatcher implements TextWatcher {
    private final CreateWalletFragment fragment;

    public OtpInputWatcher(CreateWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        CreateWalletFragment f = fragment;

        // Trimming means whitespace-only input, such as "   ", keeps the button disabled.
        String inputText = f.otpField.getInputEditText().getText().toString().trim();

        if (inputText.length() > 0) {
            // Clickable and enabled are switched together so the button's state and appearance
            // agree.
            f.proceedButton.setClickable(true);
            f.proceedButton.setEnabled(true);
        } else {
            f.proceedButton.setClickable(false);
            f.proceedButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /* do nothing */
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        /* do nothing */
    }
}
