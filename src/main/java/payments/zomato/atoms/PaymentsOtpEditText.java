/*
 * Shows an OTP as up to six digit boxes while the real text lives in one hidden numeric input.
 * Typing goes into hiddenInput, and its TextWatcher reacts to each change in length by writing the
 * newest digit into the matching box, masking earlier boxes, clearing later ones and restyling the
 * box strokes. When the text reaches maxLength, or Done is pressed, dispatchOtp reads getOtp and
 * reports the code to the OtpListener. setupViews needs otpFields and handler to exist, which
 * every constructor ensures first, and setMaxLength runs it again because the length filter
 * depends on maxLength.
 */
package payments.zomato.atoms;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

public class PaymentsOtpEditText extends LinearLayout {

    /**
     * onOtpChanged receives the full hidden text on every change of its length; onOtpCompleted
     * receives a complete code from dispatchOtp, never the same value twice in a row.
     */
    public interface OtpListener {
        void onOtpChanged(String otp);
        void onOtpCompleted(String otp);
    }

    /**
     * Every constructor creates six boxes, and index i shows the character at position i of the
     * hidden text. Boxes beyond maxLength are hidden but still exist, so the watcher can still
     * clear them.
     */
    public ZTextInputField[] otpFields;
    public OtpListener otpListener;
    /**
     * Holds the actual typed text; it is the only focusable input, and the boxes only display what
     * it contains.
     */
    public ZTextInputField hiddenInput;
    public TextView messageView;
    /**
     * Number of digits expected; it sets the hidden input's length filter and the box visibility,
     * and it decides when a code counts as complete.
     */
    public int maxLength;
    /**
     * Box index highlighted on first setup, which matches what highlightFields does for empty
     * input.
     */
    public static final int DEFAULT_FIELD_INDEX = 0;
    public PopupWindow popupWindow;
    /**
     * The paste button inside popupWindow; set by PasteOnLongClickListener on each long press.
     */
    public android.view.View pasteButton;
    /**
     * Last code passed to onOtpCompleted, which dispatchOtp compares against; it is not cleared
     * when digits are removed, so retyping the same code does not report it again.
     */
    public String lastOtp;

    /**
     * Each call returns a new watcher with its own lastLength, so every run of setupViews adds a
     * fresh one.
     */
    private TextWatcher getTextWatcher() {
        return new TextWatcher() {

            // Length handled on the previous call; it starts at 0, so the first keystroke counts
            // as a change.
            public int lastLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String input = s.toString();
                int length = input.length();
                // Edits that keep the length, such as replacing one digit with another, stop here:
                // no box changes and no listener is called.
                if(lastLength == length)
                    return;

                // For example, "123" becomes ["1","2","3"], so otpDigits[length - 1] is always the
                // newest digit.
                final String[] otpDigits = input.split("(?!^)"); // avoids empty character in [0]

                // The listener sees the whole text before any box is updated, including codes that
                // are not yet complete.
                otpListener.onOtpChanged(input);
                // Highlights boxes 0 through length, that is, the filled boxes plus the next one
                // to fill.
                highlightFields(length);
                // Only the box for the newest digit is written, and earlier boxes keep the digits
                // set by earlier changes. Every box after it is cleared, so deleting digits
                // empties their boxes. Lengths above 6 match no case.
                switch (length) {
                    // All text was deleted, so every box is emptied and unmasked.
                    case 0:
                        resetField(PaymentsOtpEditText.this, otpFields[0]);
                        resetField(PaymentsOtpEditText.this, otpFields[1]);
                        resetField(PaymentsOtpEditText.this, otpFields[2]);
                        resetField(PaymentsOtpEditText.this, otpFields[3]);
                        resetField(PaymentsOtpEditText.this, otpFields[4]);
                        resetField(PaymentsOtpEditText.this, otpFields[5]);
                        break;
                    case 1:
                        otpFields[0].getEditText().setText(otpDigits[0]);
                        maskFieldsAndFocus(PaymentsOtpEditText.this, otpFields[0], length);

                        resetField(PaymentsOtpEditText.this, otpFields[1]);
                        resetField(PaymentsOtpEditText.this, otpFields[2]);
                        resetField(PaymentsOtpEditText.this, otpFields[3]);
                        resetField(PaymentsOtpEditText.this, otpFields[4]);
                        resetField(PaymentsOtpEditText.this, otpFields[5]);
                        // Dispatches only when this length is the full code; with maxLength 4, for
                        // example, lengths 1 to 3 fall through without dispatching.
                        if (maxLength == 1) {
                            dispatchOtp(PaymentsOtpEditText.this);
                        }
                        break;
                    case 2:
                        otpFields[1].getEditText().setText(otpDigits[1]);

                        maskFieldsAndFocus(PaymentsOtpEditText.this, otpFields[1], length);

                        resetField(PaymentsOtpEditText.this, otpFields[2]);
                        resetField(PaymentsOtpEditText.this, otpFields[3]);
                        resetField(PaymentsOtpEditText.this, otpFields[4]);
                        resetField(PaymentsOtpEditText.this, otpFields[5]);
                        if (maxLength == 2) {
                            dispatchOtp(PaymentsOtpEditText.this);
                        }
                        break;
                    case 3:
                        otpFields[2].getEditText().setText(otpDigits[2]);

                        maskFieldsAndFocus(PaymentsOtpEditText.this, otpFields[2], length);

                        resetField(PaymentsOtpEditText.this, otpFields[3]);
                        resetField(PaymentsOtpEditText.this, otpFields[4]);
                        resetField(PaymentsOtpEditText.this, otpFields[5]);
                        if (maxLength == 3) {
                            dispatchOtp(PaymentsOtpEditText.this);
                        }
                        break;
                    case 4:
                        otpFields[3].getEditText().setText(otpDigits[3]);

                        maskFieldsAndFocus(PaymentsOtpEditText.this, otpFields[3], length);

                        resetField(PaymentsOtpEditText.this, otpFields[4]);
                        resetField(PaymentsOtpEditText.this, otpFields[5]);
                        if (maxLength == 4) {
                            dispatchOtp(PaymentsOtpEditText.this);
                        }
                        break;
                    case 5:
                        otpFields[4].getEditText().setText(otpDigits[4]);

                        maskFieldsAndFocus(PaymentsOtpEditText.this, otpFields[4], length);

                        resetField(PaymentsOtpEditText.this, otpFields[5]);
                        if (maxLength == 5) {
                            dispatchOtp(PaymentsOtpEditText.this);
                        }
                        break;
                    // Six digits always dispatch, because getOtp returns any text of length 6 or
                    // more regardless of maxLength.
                    case 6:
                        otpFields[5].getEditText().setText(otpDigits[5]);

                        maskFieldsAndFocus(PaymentsOtpEditText.this, otpFields[5], length);
                        dispatchOtp(PaymentsOtpEditText.this);
                        break;
                }
                // Recorded after the boxes are updated, so the next call compares against this
                // length.
                lastLength = length;
            }
        };
    }

    @NonNull
    private TextView.OnEditorActionListener getEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard submits the code; incomplete input is still ignored because
                // getOtp returns null for it.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    dispatchOtp(PaymentsOtpEditText.this);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // for it still runs.
                return false;
            }
        };
    }

    /**
     * The test is i <= maxFieldToHighlight, so with 3 digits typed, boxes 0 to 3 get the darker
     * stroke and boxes 4 and 5 the light one.
     */
    public final void highlightFields(int maxFieldToHighlight) {
        for (int i = 0; i < otpFields.length; i++) {
            if (i <= maxFieldToHighlight) {
                otpFields[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.payments_button_grey_stroke));
            } else {
                otpFields[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.payments_button_grey_light_stroke));
            }
        }

    }

    public static void maskFieldsAndFocus(PaymentsOtpEditText paymentsOtpEditText, ZTextInputField newlyTypedField, int length) {

        // Removing all pending callbacks drops the mask runnable posted for the previous digit, so
        // only the newest box has one pending.
        paymentsOtpEditText.handler.removeCallbacksAndMessages(null);

        // Masks every box before the newest one at once; with length 3, boxes 0 and 1 are masked
        // and box 2 keeps showing its digit.
        for (int i = 0; i < length - 1; i++) {
            paymentsOtpEditText.otpFields[i].getEditText().setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }

        // The newest box gets its PasswordMaskRunnable after 400 ms, unless another keystroke
        // removes it first.
        paymentsOtpEditText.handler.postDelayed(new PasswordMaskRunnable(newlyTypedField), 400);
    }

    /**
     * Empties a box and restores plain single-line display, which undoes the password mask applied
     * by maskFieldsAndFocus.
     */
    public static void resetField(PaymentsOtpEditText paymentsOtpEditText, ZTextInputField otpField) {
        otpField.getEditText().setText("");
        otpField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        otpField.getEditText().setTransformationMethod(SingleLineTransformationMethod.getInstance());
    }

    /**
     * Reports only a complete code: getOtp returns null unless the length matches maxLength, and a
     * code equal to lastOtp is skipped. Both the watcher and the Done action call this, so this
     * check stops one code from being reported by both.
     */
    public static void dispatchOtp(PaymentsOtpEditText paymentsOtpEditText) {
        if (paymentsOtpEditText.otpListener != null) {
            final String otp = paymentsOtpEditText.getOtp();
            if (otp != null) {
                if (paymentsOtpEditText.otpListener != null && !otp.equals(paymentsOtpEditText.lastOtp)) {
                    paymentsOtpEditText.otpListener.onOtpCompleted(otp);
                    paymentsOtpEditText.lastOtp = otp;
                }
            }
        }
    }

    /**
     * Created on the constructing thread, whose Looper runs the delayed mask runnables.
     */
    public Handler handler;

    /**
     * Requires otpFields and handler to exist. Inflates the layout into this view, then finds the
     * hidden input and the six boxes by id.
     */
    public final void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.payments_payements_custom_otp_view, this, true);
        hiddenInput = (ZTextInputField) findViewById(R.id.et0);
        // Ids et1 to et6 fill boxes 0 to 5 in order, and the watcher's digit positions rely on
        // this order.
        otpFields[0] = (ZTextInputField) findViewById(R.id.et1);
        otpFields[1] = (ZTextInputField) findViewById(R.id.et2);
        otpFields[2] = (ZTextInputField) findViewById(R.id.et3);
        otpFields[3] = (ZTextInputField) findViewById(R.id.et4);
        otpFields[4] = (ZTextInputField) findViewById(R.id.et5);
        otpFields[5] = (ZTextInputField) findViewById(R.id.et6);

        hiddenInput.setHintEnabled(false);
        // The hidden input takes focus and keystrokes but shows nothing: its text is transparent
        // and it has no cursor.
        hiddenInput.getEditText().setFocusable(true);
        hiddenInput.getEditText().setCursorVisible(false);
        hiddenInput.getEditText().setTextColor(getResources().getColor(android.R.color.transparent));
        hiddenInput.setBoxBackgroundMode(0);
        hiddenInput.setBoxStrokeColor(getResources().getColor(R.color.color_transparent));

        otpFields[0].setHintEnabled(false);
        otpFields[1].setHintEnabled(false);
        otpFields[2].setHintEnabled(false);
        otpFields[3].setHintEnabled(false);
        otpFields[4].setHintEnabled(false);
        otpFields[5].setHintEnabled(false);

        otpFields[0].getEditText().setCursorVisible(false);
        otpFields[1].getEditText().setCursorVisible(false);
        otpFields[2].getEditText().setCursorVisible(false);
        otpFields[3].getEditText().setCursorVisible(false);
        otpFields[4].getEditText().setCursorVisible(false);
        otpFields[5].getEditText().setCursorVisible(false);

        // The boxes cannot take focus, so all typing goes to the hidden input.
        otpFields[0].getEditText().setFocusable(false);
        otpFields[1].getEditText().setFocusable(false);
        otpFields[2].getEditText().setFocusable(false);
        otpFields[3].getEditText().setFocusable(false);
        otpFields[4].getEditText().setFocusable(false);
        otpFields[5].getEditText().setFocusable(false);

        // To center align the passwords digit in the box
        int verticalPadding = getResources().getDimensionPixelOffset(R.dimen.dimen_7);
        otpFields[0].getEditText().setPadding(0, verticalPadding, 0, verticalPadding);
        otpFields[1].getEditText().setPadding(0, verticalPadding, 0, verticalPadding);
        otpFields[2].getEditText().setPadding(0, verticalPadding, 0, verticalPadding);
        otpFields[3].getEditText().setPadding(0, verticalPadding, 0, verticalPadding);
        otpFields[4].getEditText().setPadding(0, verticalPadding, 0, verticalPadding);
        otpFields[5].getEditText().setPadding(0, verticalPadding, 0, verticalPadding);

        // Set background resource to force removing background of EditTexts
        otpFields[0].getEditText().setBackgroundResource(android.R.color.transparent);
        otpFields[1].getEditText().setBackgroundResource(android.R.color.transparent);
        otpFields[2].getEditText().setBackgroundResource(android.R.color.transparent);
        otpFields[3].getEditText().setBackgroundResource(android.R.color.transparent);
        otpFields[4].getEditText().setBackgroundResource(android.R.color.transparent);
        otpFields[5].getEditText().setBackgroundResource(android.R.color.transparent);

        otpFields[0].getEditText().setGravity(Gravity.CENTER);
        otpFields[1].getEditText().setGravity(Gravity.CENTER);
        otpFields[2].getEditText().setGravity(Gravity.CENTER);
        otpFields[3].getEditText().setGravity(Gravity.CENTER);
        otpFields[4].getEditText().setGravity(Gravity.CENTER);
        otpFields[5].getEditText().setGravity(Gravity.CENTER);

        // Boxes 0 to 2 always show; with maxLength 4, for example, box 3 is shown and boxes 4 and
        // 5 are gone.
        otpFields[3].setVisibility(maxLength >= 4 ? VISIBLE : GONE);
        otpFields[4].setVisibility(maxLength >= 5 ? VISIBLE : GONE);
        otpFields[5].setVisibility(maxLength >= 6 ? VISIBLE : GONE);

        // A numeric input type brings up a number keypad for the hidden input.
        hiddenInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The existing filters are kept and AllCaps plus a LengthFilter of maxLength are appended,
        // so the text never grows beyond maxLength characters.
        final InputFilter[] hiddenInputFiltersOld = hiddenInput.getEditText().getFilters();
        final InputFilter[] hiddenInputFiltersWithAllcap = new InputFilter[hiddenInputFiltersOld.length + 1];
        System.arraycopy(hiddenInputFiltersOld, 0, hiddenInputFiltersWithAllcap, 0, hiddenInputFiltersOld.length);
        hiddenInputFiltersWithAllcap[hiddenInputFiltersOld.length] = new InputFilter.AllCaps();

        final InputFilter[] hiddenInputFiltersWithAllcapLen = new InputFilter[hiddenInputFiltersWithAllcap.length + 1];
        System.arraycopy(hiddenInputFiltersWithAllcap, 0, hiddenInputFiltersWithAllcapLen, 0, hiddenInputFiltersWithAllcap.length);
        hiddenInputFiltersWithAllcapLen[hiddenInputFiltersWithAllcap.length] = new InputFilter.LengthFilter(maxLength);

        hiddenInput.getEditText().setFilters(hiddenInputFiltersWithAllcapLen);
        hiddenInput.getEditText().setBackgroundResource(android.R.color.transparent);

        // The watcher added here drives every box update from the hidden input's text.
        hiddenInput.getEditText().addTextChangedListener(getTextWatcher());
        hiddenInput.getEditText().setOnEditorActionListener(getEditorActionListener());
        hiddenInput.getEditText().setTextIsSelectable(true);

        // A long press on the hidden input is handled by a PasteOnLongClickListener built with
        // this view.
        hiddenInput.setOnLongClickListener(new PasteOnLongClickListener(this));
        // Only box 0 is highlighted at first, because 0 <= 0 holds for it alone.
        highlightFields(DEFAULT_FIELD_INDEX);
    }

    /**
     * Returns the hidden text only when it is a full code: for lengths 1 to 5 the length must
     * equal maxLength, length 0 gives null, and length 6 or more is returned as is. With maxLength
     * 4, for example, "123" gives null and "1234" gives "1234".
     */
    public String getOtp() {
        final String otp = hiddenInput.getEditText().getText().toString();
        String ret = null;
        switch (otp.length()) {
            case 1:
                if (maxLength == 1) {
                    ret = otp;
                }
                break;
            case 2:
                if (maxLength == 2) {
                    ret = otp;
                }
                break;
            case 3:
                if (maxLength == 3) {
                    ret = otp;
                }
                break;
            case 4:
                if (maxLength == 4) {
                    ret = otp;
                }
                break;
            case 5:
                if (maxLength == 5) {
                    ret = otp;
                }
                break;
            case 0:
                break;
            default:
                ret = otp;
                break;
        }
        return ret;
    }

    public void setMaxLength(int maxLength) {
        // Must be stored before setupViews reads it for the filter and the box visibility.
        this.maxLength = maxLength;
        setupViews(); // since the input filter is created with the length, we recreate views with new params
    }

    public void setOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }


    public PaymentsOtpEditText(@NonNull Context context) {
        super(context);
        // Six boxes and the handler must exist before setupViews runs.
        otpFields = new ZTextInputField[6];
        handler = new Handler();
        // maxLength stays at its default 0 here until setMaxLength sets it and rebuilds the views.
        setupViews();
    }

    public PaymentsOtpEditText(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        otpFields = new ZTextInputField[6];
        handler = new Handler();
        // maxLength still holds its default 0 at this point, so the range check sets it to 6
        // before setupViews uses it.
        maxLength = (maxLength >=4 && maxLength <= 6)? maxLength: 6;
        setupViews();

    }

    public PaymentsOtpEditText(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        otpFields = new ZTextInputField[6];
        handler = new Handler();
        // As in the two-argument constructor, the default 0 fails the 4 to 6 check, so six boxes
        // are set up.
        maxLength = (maxLength >=4 && maxLength <= 6)? maxLength: 6;
        setupViews();
    }

    public PaymentsOtpEditText(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        otpFields = new ZTextInputField[6];
        handler = new Handler();
        // The same range check applies here, giving 6 because the field has not been assigned yet.
        maxLength = (maxLength >=4 && maxLength <= 6)? maxLength: 6;
        setupViews();
    }

}
