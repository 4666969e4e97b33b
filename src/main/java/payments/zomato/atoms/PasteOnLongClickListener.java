/*
 * Shows a paste popup over the first OTP box on a long press. When its button is tapped, it copies
 * the clipboard's first text item into the OTP view's hidden input. The inflated paste button and
 * the popup are stored in fields of the shared PaymentsOtpEditText, so each long press replaces
 * the previous references. The click handler later reads popupWindow and hiddenInput back from
 * that same object.
 */
package payments.zomato.atoms;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.application.zomato.R;

/**
 * Pastes the otp text from the Clipboard when paste is clicked.
 *
 * @see PaymentsOtpEditText
 */
public final class PasteOnLongClickListener implements View.OnLongClickListener {

    public final PaymentsOtpEditText otpEditText;

    public PasteOnLongClickListener(PaymentsOtpEditText editText) {
        this.otpEditText = editText;
    }

    @Override
    public final boolean onLongClick(View view) {

        LayoutInflater layoutInflater
                = (LayoutInflater) otpEditText.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.payments_edittext_selection_popup, null);

        otpEditText.pasteButton = popupView.findViewById(R.id.paste);

        // Creating the PopupWindow
        otpEditText.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // popup layout
        Drawable background_drawable = new ColorDrawable();
        // With a background set and outside touches allowed, a tap outside the popup dismisses it,
        // while leaving it unfocusable keeps focus and the keyboard on the OTP field.
        otpEditText.popupWindow.setBackgroundDrawable(background_drawable);
        otpEditText.popupWindow.setFocusable(false);
        otpEditText.popupWindow.setOutsideTouchable(true);

        otpEditText.pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) otpEditText.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);

                // If it does contain data, decide if you can handle the data.
                if (clipboard.hasPrimaryClip()
                        && clipboard.getPrimaryClipDescription() != null
                        && (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                        || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))
                        && clipboard.getPrimaryClip() != null
                        && clipboard.getPrimaryClip().getItemCount() > 0
                        && clipboard.getPrimaryClip().getItemAt(0) != null
                        && clipboard.getPrimaryClip().getItemAt(0).getText() != null) {

                    // getText() can be null for an item holding only a URI or intent; such
                    // items are skipped by the check above.
                    String copiedText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

                    // The pasted string replaces the hidden input's whole content. The cursor
                    // position is read back after setText, so it lands at the end of whatever text
                    // the input now holds.
                    otpEditText.hiddenInput.getInputEditText().getText().clear();
                    otpEditText.hiddenInput.getInputEditText().setText(copiedText
                    );
                    otpEditText.hiddenInput.getInputEditText().setSelection(otpEditText.hiddenInput.getInputEditText().getText().toString().length());

                }
                // This runs whether or not anything was pasted, so an empty or image-only
                // clipboard still closes the popup and re-enables the hidden input.
                if (otpEditText.popupWindow != null) {
                    otpEditText.popupWindow.dismiss();
                }
                otpEditText.hiddenInput.setEnabled(true);
                otpEditText.hiddenInput.setFocusable(true);
            }
        });

        int xOffset = -10;
        // showAsDropDown anchors below the first box, so an offset of minus 1.5 heights lifts the
        // popup half a box above it. A 40px box gives -60, and a 41px box gives -61.5, which is
        // truncated to -61.
        int yOffset = (int) -((int) otpEditText.otpFields[0].getHeight() * 1.5);

        otpEditText.popupWindow.showAsDropDown(otpEditText.otpFields[0], xOffset, yOffset);
        // Returning true consumes the long press, so no default long-click handling runs.
        return true;
    }
}
