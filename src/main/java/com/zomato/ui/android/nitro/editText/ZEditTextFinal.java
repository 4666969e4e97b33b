package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field: an EditText with an underline that takes one colour while focused and another
 * otherwise, and an error line below it.
 *
 * One watcher at a time is told of text changes: textWatcher, while textWatcherEnabled is set.
 * setTextWatcher replaces it and enables it.
 */
public class ZEditTextFinal extends LinearLayout {

    /**
     * The views of the field.
     */
    public static final class Binding {
        public final ZTextInputEditText editText;
        public final TextView errorText;

        Binding(ZTextInputEditText editText, TextView errorText) {
            this.editText = editText;
            this.errorText = errorText;
        }
    }

    /**
     * Checks the text after each change while isValidationEnabled is set.
     */
    public interface TextValidator {
        /** The error to show for this text, or null when it is valid. */
        String validate(String text);
    }

    public Binding binding;
    public TextValidator textValidator;
    public boolean isValidationEnabled = true;
    public TextWatcher textWatcher;
    public boolean textWatcherEnabled = true;
    public boolean hasTextWatcher = false;

    public int underlineColorNormal = Color.LTGRAY;
    public int underlineColorInFocus = Color.DKGRAY;
    /** Created by the first setRightActionText. */
    public TextView rightActionText;

    public ZEditTextFinal(Context context) {
        super(context);
        init(context);
    }

    public ZEditTextFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZEditTextFinal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ZEditTextFinal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        ZTextInputEditText editText = new ZTextInputEditText(context);
        TextView errorText = new TextView(context);
        errorText.setTextColor(Color.RED);
        errorText.setVisibility(GONE);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        binding = new Binding(editText, errorText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcherEnabled && textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcherEnabled && textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isValidationEnabled && textValidator != null) {
                    setError(textValidator.validate(s.toString()));
                }
                if (textWatcherEnabled && textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateUnderline();
            }
        });
        updateUnderline();
    }

    /**
     * One underline colour for both the normal and the focused state.
     */
    public void setUnderLineColor(int color) {
        underlineColorNormal = color;
        underlineColorInFocus = color;
        updateUnderline();
    }

    public void clearText() {
        binding.editText.setText("");
    }

    /**
     * Shows text as an action label at the end of the field; null or "" hides it.
     */
    public void setRightActionText(String text) {
        if (rightActionText == null) {
            rightActionText = new TextView(getContext());
            rightActionText.setGravity(android.view.Gravity.END);
            addView(rightActionText, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        rightActionText.setText(text);
        rightActionText.setVisibility(android.text.TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void updateUnderline() {
        int color = binding.editText.hasFocus() ? underlineColorInFocus : underlineColorNormal;
        binding.editText.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setTextWatcher(TextWatcher watcher) {
        textWatcher = watcher;
        textWatcherEnabled = true;
        hasTextWatcher = watcher != null;
    }

    public String getText() {
        Editable text = binding.editText.getText();
        return text == null ? "" : text.toString();
    }

    public void setText(String text) {
        binding.editText.setText(text);
        if (text != null) {
            binding.editText.setSelection(binding.editText.length());
        }
    }

    public void setHint(String hint) {
        binding.editText.setHint(hint);
    }

    public void setHintColor(int color) {
        binding.editText.setHintTextColor(color);
    }

    /** Sets the edit text's font by ZTextViewFontFace ordinal: 1 bold, else regular. */
    public void setEditTextFontFace(int fontFace) {
        binding.editText.setTypeface(com.zomato.ui.atomiclib.utils.FontWrapper.getTypeface(
                fontFace == com.zomato.ui.android.textViews.ZTextView.ZTextViewFontFace.BOLD.ordinal()
                        ? com.zomato.ui.atomiclib.utils.FontWrapper.Fonts.Bold
                        : com.zomato.ui.atomiclib.utils.FontWrapper.Fonts.Regular));
    }

    public void setEditTextHint(String hint) {
        setHint(hint);
    }

    /**
     * Shows the error below the field; null or empty hides it.
     */
    public void setError(String error) {
        binding.errorText.setText(error);
        binding.errorText.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    }

    public void setMaxLines(int maxLines) {
        binding.editText.setMaxLines(maxLines);
    }

    /**
     * A single line that ends in "…" when the text is too long.
     */
    public void setEllipsizeEnd(boolean ellipsize) {
        binding.editText.setSingleLine(ellipsize);
        binding.editText.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    /**
     * The keyboard no longer types into the field; it can still be tapped, so a caller may open a
     * picker from it.
     */
    public void disableInput() {
        binding.editText.setInputType(InputType.TYPE_NULL);
        binding.editText.setCursorVisible(false);
    }

    /**
     * The field shows its text but takes no taps or input.
     */
    public void disableEditing() {
        binding.editText.setEnabled(false);
        binding.editText.setFocusable(false);
    }

    public void setUnderlineColorNormal(int color) {
        underlineColorNormal = color;
        updateUnderline();
    }

    public void setUnderlineColorInFocus(int color) {
        underlineColorInFocus = color;
        updateUnderline();
    }

    /**
     * Focuses the field and opens the keyboard.
     */
    public void activate() {
        binding.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Takes the focus away and closes the keyboard.
     */
    public void deactivate() {
        binding.editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.editText.getWindowToken(), 0);
        }
    }
}
