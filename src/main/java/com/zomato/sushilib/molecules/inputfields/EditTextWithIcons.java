/*
 * Wraps a Material text field around its own edit field and turns taps on the field's start and
 * end compound drawables into icon callbacks. The touch listener set in the constructor looks only
 * at finger-up events. When one lands within a drawable's width plus the drawable padding from the
 * matching edge, it calls the listener and consumes the event; otherwise the field handles the
 * touch as usual. The layout direction decides which physical edge counts as start.
 */
package com.zomato.sushilib.molecules.inputfields;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A text field whose start and end compound drawables act as buttons: a tap on one goes to the
 * icon click listener instead of the field.
 */
public class EditTextWithIcons extends TextInputLayout {

    private final EditText editText;

    private IconClickListener iconClickListener;

    public EditTextWithIcons(Context context) {
        this(context, null);
    }

    public EditTextWithIcons(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public EditTextWithIcons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The edit field is created here and added to the layout, so getEditText returns this
        // instance rather than one declared in XML.
        editText = new TextInputEditText(getContext());
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setOnTouchListener(this::onEditTextTouch);
    }

    @NonNull
    @Override
    public EditText getEditText() {
        return editText;
    }

    public IconClickListener getIconClickListener() {
        return iconClickListener;
    }

    public void setEdgeDrawableClickListener(IconClickListener listener) {
        this.iconClickListener = listener;
    }

    /**
     * The text weight (100 to 900); before Android 9 only bold (700 and up) or normal.
     */
    public void setTextFontWeight(int weight) {
        // Builds on the current typeface, so family and style are kept. A weight of 500 stays
        // exact on Android 9 and later but becomes normal on earlier versions.
        Typeface current = editText.getTypeface();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            editText.setTypeface(Typeface.create(current, weight, false));
        } else {
            editText.setTypeface(Typeface.create(current, weight >= 700 ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    /**
     * On a finger lifted over the start or end drawable, tells the listener and consumes the touch.
     */
    private boolean onEditTextTouch(View view, MotionEvent event) {
        // With no listener, or for any action other than lifting the finger, this returns false so
        // the field handles the touch normally.
        if (iconClickListener == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // The relative array is ordered start, top, end, bottom, so indexes 0 and 2 hold the
        // horizontal icons in either layout direction.
        Drawable[] drawables = editText.getCompoundDrawablesRelative();
        boolean rtl = editText.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        float x = event.getX();
        Drawable start = drawables[0];
        Drawable end = drawables[2];
        if (start != null) {
            int width = start.getBounds().width() + editText.getCompoundDrawablePadding();
            // In left-to-right layout, with a left padding of 16, an icon 24 wide and a drawable
            // padding of 8, a tap at x up to 48 counts as a start hit. In right-to-left layout the
            // same band is measured in from the right edge.
            boolean hit = rtl ? x >= editText.getWidth() - editText.getPaddingRight() - width
                    : x <= editText.getPaddingLeft() + width;
            if (hit) {
                iconClickListener.onStartIconClick();
                return true;
            }
        }
        // Start is tested first, so if the two bands overlap on a narrow field, the start icon
        // wins.
        if (end != null) {
            int width = end.getBounds().width() + editText.getCompoundDrawablePadding();
            boolean hit = rtl ? x <= editText.getPaddingLeft() + width
                    : x >= editText.getWidth() - editText.getPaddingRight() - width;
            if (hit) {
                iconClickListener.onEndIconClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Taps on the start and end icons. Implement the two plain callbacks; the other names pass on
     * to them.
     */
    public interface IconClickListener {

        default void onStartIconClick() {
        }

        default void onEndIconClick() {
        }

        default void onStartIconClicked() {
            onStartIconClick();
        }

        default void onEndIconClicked() {
            onEndIconClick();
        }

        default void onDrawableStartClick() {
            onStartIconClick();
        }

        default void onDrawableEndClick() {
            onEndIconClick();
        }
    }
}
