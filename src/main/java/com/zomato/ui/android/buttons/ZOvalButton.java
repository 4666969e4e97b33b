/*
 * Keeps one outline drawable as the background. setOvalButtonCustomColor colours the text and the
 * stroke together; a direct setTextColor call changes only the text. Text size and padding are set
 * after the super constructor, so they replace any XML values for them.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A pill (fully rounded) outline button: text and a 1dp border in the button colour.
 */
public class ZOvalButton extends AppCompatTextView {

    private final GradientDrawable outline = new GradientDrawable();

    public ZOvalButton(Context context) {
        this(context, null);
    }

    public ZOvalButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZOvalButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // This radius is far beyond a normal button's half-height, so the ends come out fully
        // round.
        outline.setCornerRadius(100 * density);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        int h = (int) (16 * density);
        int v = (int) (8 * density);
        setPadding(h, v, h, v);
        // The outline starts in the text colour the attributes gave.
        setOvalButtonCustomColor(getCurrentTextColor());
        setBackground(outline);
    }

    public void setOvalButtonText(@Nullable CharSequence text) {
        setText(text);
    }

    /** Colours the text and the outline. */
    public void setOvalButtonCustomColor(int color) {
        setTextColor(color);
        // A solid stroke, with no dash arguments unlike ZDashedButton. Its width is 1 dp truncated
        // to whole pixels.
        outline.setStroke((int) getResources().getDisplayMetrics().density, color);
    }
}
