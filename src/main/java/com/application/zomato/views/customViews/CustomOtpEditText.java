/*
 * An OTP entry row of up to six display boxes driven by one hidden edit text. Typed or pasted
 * characters go into hiddenEditText, where filters upper-case them and cap them at otpLength, and
 * its watcher copies each character into its box and moves the accent underline to the next empty
 * box. When the last digit arrives the watcher hides the keyboard and, through notifyIfComplete,
 * calls the listener once per distinct code. getOtp, checkLengthOrShake and reset let callers
 * validate or clear the entry, and showPastePopup shows a paste button above the first box.
 */
package com.application.zomato.views.customViews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.application.zomato.feedingindia.cartPage.view.ClickHandler;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.sushilib.utils.theme.ThemeUtils;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public class CustomOtpEditText extends LinearLayout {
    /**
     * Index of the first box. It is also passed to setActiveBox, where 0 means no box is
     * highlighted.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * All six boxes always exist. The fifth and sixth are hidden when otpLength is smaller, but
     * every one is still cleared and recoloured.
     */
    public ZEditTextFinal[] otpBoxes = new ZEditTextFinal[6];
    /**
     * Holds the real entered text. The boxes only mirror it, so getOtp and isOtpComplete read this
     * field.
     */
    public EditText hiddenEditText;
    /**
     * The box with the accent underline, or null when none is highlighted. checkLengthOrShake
     * animates this box.
     */
    public ZEditTextFinal activeBox;
    public OtpListener otpListener;
    /**
     * The last code reported to the listener. notifyIfComplete skips a repeat of this value.
     */
    public String lastOtp;
    public TextView pasteButton;
    /**
     * Number of boxes in use, always between 4 and 6 after construction.
     */
    public int otpLength;
    public PopupWindow selectionPopup;

    public CustomOtpEditText(@NonNull Context context) {
        super(context);
        // No attributes are available here, so the default length of 6 is set directly.
        otpLength = 6;
        initViews();
    }

    public CustomOtpEditText(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public CustomOtpEditText(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public CustomOtpEditText(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    public final void readAttributes(@NonNull Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.application.zomato.R.styleable.CustomOtpEditText);
        // Reads the first attribute of the CustomOtpEditText styleable, defaulting to 6.
        otpLength = typedArray.getInt(0, 6);
        // Values outside 4 to 6 fall back to 6. For example 3 or 7 both become 6.
        otpLength = otpLength >= 4 && otpLength <= 6 ? otpLength : 6;
        // The TypedArray is recycled as soon as the one value is read.
        typedArray.recycle();
    }

    public final void initViews() {
        // This must run after readAttributes, because otpLength decides box visibility and the
        // length filter below; the one-argument constructor never reads attributes, so it sets
        // the default length of 6 itself.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_otp_view, this, true);

        // et0 is the hidden input; et1 to et6 are the visible boxes in order.
        hiddenEditText = findViewById(R.id.et0);
        otpBoxes[0] = findViewById(R.id.et1);
        otpBoxes[1] = findViewById(R.id.et2);
        otpBoxes[2] = findViewById(R.id.et3);
        otpBoxes[3] = findViewById(R.id.et4);
        otpBoxes[4] = findViewById(R.id.et5);
        otpBoxes[5] = findViewById(R.id.et6);

        // Box five shows for lengths 5 and 6 and box six only for 6. For otpLength 5, the fifth
        // box is visible and the sixth is gone.
        otpBoxes[4].setVisibility(otpLength < 5 ? GONE : VISIBLE);
        otpBoxes[5].setVisibility(otpLength < 6 ? GONE : VISIBLE);

        // The visible-password variation is set as the input type of the hidden field.
        hiddenEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        activeBox = otpBoxes[DEFAULT_INDEX];

        // The existing filters are kept, and AllCaps and then LengthFilter(otpLength) are
        // appended. Input past the length is cut, so pasting "1234567" with length 6 keeps
        // "123456", and the watcher never sees more than otpLength characters.
        final InputFilter[] oldFilters = hiddenEditText.getFilters();
        final InputFilter[] newFilter1 = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilter1, 0, oldFilters.length);
        newFilter1[oldFilters.length] = new InputFilter.AllCaps();
        final InputFilter[] newFilter2 = new InputFilter[newFilter1.length + 1];
        System.arraycopy(newFilter1, 0, newFilter2, 0, newFilter1.length);
        newFilter2[newFilter1.length] = new InputFilter.LengthFilter(otpLength);
        hiddenEditText.setFilters(newFilter2);

        hiddenEditText.addTextChangedListener(getTextWatcher());
        hiddenEditText.setOnEditorActionListener(getEditorActionListener());
        // The hidden text is made selectable, and a long click listener is attached with index 0.
        hiddenEditText.setTextIsSelectable(true);
        hiddenEditText.setOnLongClickListener(new ViewLongClickListener(this, 0));
    }

    private TextView.OnEditorActionListener getEditorActionListener() {
        return new OtpEditorActionListener(this);
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            // The text last handled and its length. Starting at 0 and "" means a first empty
            // change is skipped.
            public int previousLength = 0;
            public String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String string = s.toString();
                final int length = string.length();
                // Skips changes that keep the same text, so an edit that leaves the text as it was
                // does not redraw the boxes.
                if (previousLength == length && string.equals(previousText)) {
                    return;
                }
                // split into single characters
                final String[] array = string.split("(?!^)");
                // Each case fills the first length boxes and clears the rest. It then highlights
                // box length+1 using the 1-based index of setActiveUnderlineColoAt. For "12",
                // boxes 0 and 1 are filled and index 3 highlights otpBoxes[2].
                switch (length) {
                    case 0:
                        // Empty text clears every box and highlights the first one.
                        otpBoxes[DEFAULT_INDEX].clearText();
                        otpBoxes[1].clearText();
                        otpBoxes[2].clearText();
                        otpBoxes[3].clearText();
                        otpBoxes[4].clearText();
                        otpBoxes[5].clearText();
                        setActiveBox(CustomOtpEditText.this, 1);
                        break;
                    case 1:
                        otpBoxes[DEFAULT_INDEX].setText(array[0]);
                        otpBoxes[1].clearText();
                        otpBoxes[2].clearText();
                        otpBoxes[3].clearText();
                        otpBoxes[4].clearText();
                        otpBoxes[5].clearText();
                        setActiveBox(CustomOtpEditText.this, 2);
                        break;
                    case 2:
                        otpBoxes[DEFAULT_INDEX].setText(array[0]);
                        otpBoxes[1].setText(array[1]);
                        otpBoxes[2].clearText();
                        otpBoxes[3].clearText();
                        otpBoxes[4].clearText();
                        otpBoxes[5].clearText();
                        setActiveBox(CustomOtpEditText.this, 3);
                        break;
                    case 3:
                        otpBoxes[DEFAULT_INDEX].setText(array[0]);
                        otpBoxes[1].setText(array[1]);
                        otpBoxes[2].setText(array[2]);
                        otpBoxes[3].clearText();
                        otpBoxes[4].clearText();
                        otpBoxes[5].clearText();
                        setActiveBox(CustomOtpEditText.this, 4);
                        break;
                    case 4:
                        otpBoxes[DEFAULT_INDEX].setText(array[0]);
                        otpBoxes[1].setText(array[1]);
                        otpBoxes[2].setText(array[2]);
                        otpBoxes[3].setText(array[3]);
                        otpBoxes[4].clearText();
                        otpBoxes[5].clearText();
                        // Four characters complete the code only when otpLength is 4. Index 0 then
                        // removes all highlights before reporting the code; otherwise box five
                        // becomes active.
                        if (otpLength == 4) {
                            setActiveBox(CustomOtpEditText.this, DEFAULT_INDEX);
                            notifyIfComplete();
                        } else {
                            setActiveBox(CustomOtpEditText.this, 5);
                        }
                        break;
                    case 5:
                        otpBoxes[DEFAULT_INDEX].setText(array[0]);
                        otpBoxes[1].setText(array[1]);
                        otpBoxes[2].setText(array[2]);
                        otpBoxes[3].setText(array[3]);
                        otpBoxes[4].setText(array[4]);
                        otpBoxes[5].clearText();
                        // Same rule for five characters: they complete a length-5 code, or else
                        // the sixth box becomes active.
                        if (otpLength == 5) {
                            setActiveBox(CustomOtpEditText.this, DEFAULT_INDEX);
                            notifyIfComplete();
                        } else {
                            setActiveBox(CustomOtpEditText.this, 6);
                        }
                        break;
                    case 6:
                        otpBoxes[DEFAULT_INDEX].setText(array[0]);
                        otpBoxes[1].setText(array[1]);
                        otpBoxes[2].setText(array[2]);
                        otpBoxes[3].setText(array[3]);
                        otpBoxes[4].setText(array[4]);
                        otpBoxes[5].setText(array[5]);
                        // Six characters can only arrive when otpLength is 6, so this case always
                        // completes the code.
                        setActiveBox(CustomOtpEditText.this, DEFAULT_INDEX);
                        notifyIfComplete();
                        break;
                }
                // Stored after the switch so the next change is compared with the text just shown.
                previousLength = length;
                previousText = string;
            }
        };
    }

    /**
     * The index is 1-based: 0 highlights no box, and n gives otpBoxes[n-1] the accent colour and
     * the rest the separator colour. Any value outside 0 to 6 changes nothing, not even activeBox.
     */
    private void setActiveUnderlineColoAt(final int activeBoxIndex) {
        switch (activeBoxIndex) {
            case 0:
                // With activeBox null, checkLengthOrShake has no box to animate.
                activeBox = null;
                otpBoxes[DEFAULT_INDEX].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[1].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[2].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[3].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[4].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[5].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                break;
            case 1:
                (activeBox = otpBoxes[0]).setUnderLineColor(ThemeUtils.getColorFromAttr(R.attr.colorAccent, getContext()));
                otpBoxes[1].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[2].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[3].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[4].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[5].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                break;
            case 2:
                (activeBox = otpBoxes[1]).setUnderLineColor(ThemeUtils.getColorFromAttr(R.attr.colorAccent, getContext()));
                otpBoxes[0].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[2].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[3].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[4].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[5].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                break;
            case 3:
                (activeBox = otpBoxes[2]).setUnderLineColor(ThemeUtils.getColorFromAttr(R.attr.colorAccent, getContext()));
                otpBoxes[0].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[1].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[3].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[4].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[5].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                break;
            case 4:
                (activeBox = otpBoxes[3]).setUnderLineColor(ThemeUtils.getColorFromAttr(R.attr.colorAccent, getContext()));
                otpBoxes[0].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[1].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[2].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[4].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[5].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                break;
            case 5:
                (activeBox = otpBoxes[4]).setUnderLineColor(ThemeUtils.getColorFromAttr(R.attr.colorAccent, getContext()));
                otpBoxes[0].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[1].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[2].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[3].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[5].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                break;
            case 6:
                (activeBox = otpBoxes[5]).setUnderLineColor(ThemeUtils.getColorFromAttr(R.attr.colorAccent, getContext()));
                otpBoxes[0].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[1].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[2].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[3].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                otpBoxes[4].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
                break;
        }
    }

    /**
     * Highlights the first box, builds a popup holding a paste button wired to ClickHandler, and
     * shows it above that box. The popup is kept in selectionPopup so dismissPopup can close it.
     */
    public static void showPastePopup(CustomOtpEditText otpEditText) {
        otpEditText.setActiveUnderlineColoAt(1);
        LayoutInflater layoutInflater = (LayoutInflater) otpEditText.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.edittext_selection_popup, null);
        otpEditText.pasteButton = view.findViewById(R.id.paste);
        otpEditText.selectionPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        otpEditText.selectionPopup.setBackgroundDrawable(new ColorDrawable());
        // The popup does not take focus, and touches outside it may dismiss it.
        otpEditText.selectionPopup.setFocusable(false);
        otpEditText.selectionPopup.setOutsideTouchable(true);
        otpEditText.pasteButton.setOnClickListener(new ClickHandler(otpEditText, 18));

        // On dismiss, the highlight returns to the next empty box, or to none if the code is full.
        // With 3 characters and length 6, index 4 highlights otpBoxes[3].
        otpEditText.selectionPopup.setOnDismissListener(() -> {
            if (otpEditText.hiddenEditText.getText().length() != otpEditText.otpLength) {
                otpEditText.setActiveUnderlineColoAt(otpEditText.hiddenEditText.getText().length() + 1);
            } else {
                otpEditText.setActiveUnderlineColoAt(0);
            }
        });

        // A negative offset of one and a half box heights lifts the popup over the first box. A
        // 100-pixel box gives -150; -10 shifts it slightly left.
        final int offset = (int) - (1.5 * otpEditText.otpBoxes[0].getHeight());
        otpEditText.selectionPopup.showAsDropDown(otpEditText.otpBoxes[0], -10, offset);
    }

    public final void dismissPopup() {
        // Only a popup that exists and is showing is dismissed, so this is harmless to call at any
        // time.
        if (selectionPopup != null && selectionPopup.isShowing()) {
            selectionPopup.dismiss();
        }
    }

    /**
     * Returns the text only when its length equals otpLength. A shorter entry puts a blank error
     * on the first empty box, the one at index length, and returns null. With otpLength 6 and
     * "1234", box 4 gets the error. A length of 6 skips the switch and returns the text.
     */
    public String getOtp() {
        final String otp = hiddenEditText.getText().toString();
        switch (otp.length()) {
            case 0:
                otpBoxes[0].setError(" ");
                return null;
            case 1:
                otpBoxes[1].setError(" ");
                return null;
            case 2:
                otpBoxes[2].setError(" ");
                return null;
            case 3:
                otpBoxes[3].setError(" ");
                return null;
            case 4:
                if (otpLength != 4) {
                    otpBoxes[4].setError(" ");
                    return null;
                }
                break;
            case 5:
                if (otpLength != 5) {
                    otpBoxes[5].setError(" ");
                    return null;
                }
                break;
        }

        return otp;
    }

    /**
     * Empties every box, as reset does.
     */
    public final void clearOtp() {
        reset();
    }

    /**
     * True once as many digits as otpLength are typed.
     */
    public final boolean isOtpComplete() {
        return hiddenEditText.getText().length() == otpLength;
    }

    public void setOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }

    /**
     * The keyboard is hidden whether or not a listener is set. A code is reported only if getOtp
     * accepts it and it differs from lastOtp; retyping the same last digit of "123456" gives no
     * second callback.
     */
    public final void notifyIfComplete() {
        KeyboardUtils.hideKeyboard(hiddenEditText.getContext(), hiddenEditText);
        if (otpListener != null) {
            final String otp = getOtp();
            if (otp != null && otpListener != null) {
                if (!otp.equals(lastOtp)) {
                    otpListener.onOtpEntered();
                    lastOtp = otp;
                }
            }
        }
    }

    /**
     * Returns false and shakes the highlighted box for 400 ms only when the entry is short and
     * some box is highlighted. The translationX values swing between plus and minus offsets that
     * shrink from 25 to 6 pixels and end at 0.
     */
    public final boolean checkLengthOrShake() {
        if (otpLength != hiddenEditText.getText().length() && activeBox != null) {
            ObjectAnimator.ofFloat(activeBox, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(400).start();
            return false;
        }
        return true;
    }

    public final void reset() {
        // Emptying the hidden text runs the watcher's empty case. The watcher skips that case when
        // the text was already empty, so the boxes are also cleared here directly.
        hiddenEditText.setText("");
        otpBoxes[0].clearText();
        otpBoxes[1].clearText();
        otpBoxes[2].clearText();
        otpBoxes[3].clearText();
        otpBoxes[4].clearText();
        otpBoxes[5].clearText();
        // The hidden field is made focusable and focused again so new input goes to it.
        hiddenEditText.setFocusable(true);
        hiddenEditText.requestFocus();

        // The first box is accented and the rest get the separator colour, matching an empty
        // entry.
        otpBoxes[0].setUnderLineColor(ThemeUtils.getColorFromAttr(R.attr.colorAccent, getContext()));
        otpBoxes[1].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
        otpBoxes[2].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
        otpBoxes[3].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
        otpBoxes[4].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
        otpBoxes[5].setUnderLineColor(ResourceUtils.getColor(R.color.z_color_separator));
    }
    /**
     * Static entry point used by the watcher. It passes the 1-based index on unchanged, with 0 for
     * no highlight.
     */
    public static void setActiveBox(CustomOtpEditText otpEditText, int index) {
        otpEditText.setActiveUnderlineColoAt(index);
    }

    /**
     * Called with no arguments once a new full code is entered; the receiver reads the code
     * through getOtp.
     */
    public interface OtpListener {
        void onOtpEntered();
    }
}
