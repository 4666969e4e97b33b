package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The country code (ISD) field of a phone number form, e.g. "+91". It remembers the selected
 * country's id. When not editable the field cannot be typed into and a tap on the view (handled by
 * its owner's click listener) is the way to change the country.
 */
public class IsdEditText extends LinearLayout {

    /**
     * The views of the field.
     */
    public static final class ViewHolder {
        public final EditText editText;

        ViewHolder(EditText editText) {
            this.editText = editText;
        }
    }

    public final ViewHolder viewHolder;

    private int countryId = 0;

    public IsdEditText(Context context) {
        this(context, null);
    }

    public IsdEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IsdEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        AppCompatEditText editText = new AppCompatEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewHolder = new ViewHolder(editText);
    }

    /**
     * Shows the country's ISD code (e.g. "+91") and remembers its id; editable says whether the
     * code may be typed over.
     */
    public void setCountry(int countryId, @Nullable String isdCode, boolean editable) {
        this.countryId = countryId;
        setText(isdCode);
        setEditable(editable);
    }

    public void setCountryCode(int countryId, @Nullable String isdCode, boolean editable) {
        setCountry(countryId, isdCode, editable);
    }

    public void setIsdCode(int countryId, @Nullable String isdCode, boolean editable) {
        setCountry(countryId, isdCode, editable);
    }

    public void setCountryData(int countryId, @Nullable String isdCode, boolean editable) {
        setCountry(countryId, isdCode, editable);
    }

    public int getCountryId() {
        return countryId;
    }

    public void setEditable(boolean editable) {
        viewHolder.editText.setFocusable(editable);
        viewHolder.editText.setFocusableInTouchMode(editable);
        viewHolder.editText.setCursorVisible(editable);
        // Without typing, taps go to this view's own click listener.
        viewHolder.editText.setClickable(editable);
    }

    public void setText(@Nullable String text) {
        viewHolder.editText.setText(text == null ? "" : text);
    }

    /** The code as shown, never null. */
    public String getText() {
        return viewHolder.editText.getText() == null ? "" : viewHolder.editText.getText().toString();
    }

    public void setError(@Nullable String error) {
        viewHolder.editText.setError(error);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        viewHolder.editText.setEnabled(enabled);
    }
}
