package com.zomato.ui.android.tags;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small rounded label (e.g. a discount or a rating count) with a solid background colour and a
 * text colour. It hides itself when given empty text.
 */
public class Tag extends AppCompatTextView {

    /** Type of the plain filled tag, the only type this view draws. */
    public static final int defaultTagType = 0;
    /** Value of an unset colour. */
    public static final int DEFAULT_VALUE = 0;

    private static final float CORNER_RADIUS_DP = 2f;
    private static final float HORIZONTAL_PADDING_DP = 6f;
    private static final float VERTICAL_PADDING_DP = 2f;

    private final GradientDrawable background = new GradientDrawable();

    public Tag(Context context) {
        this(context, null);
    }

    public Tag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(CORNER_RADIUS_DP * density);
        setBackground(background);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        int h = (int) (HORIZONTAL_PADDING_DP * density);
        int v = (int) (VERTICAL_PADDING_DP * density);
        setPadding(h, v, h, v);
    }

    /**
     * Shows the text, or hides the tag when it is null or empty.
     */
    public void setTagText(@Nullable String text) {
        setText(text);
        setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Sets the background colour (a colour int).
     */
    public void setTagColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /**
     * Sets the text colour (a colour int); DEFAULT_VALUE keeps the current colour.
     */
    public void setTagTextColor(int color) {
        if (color != DEFAULT_VALUE) {
            setTextColor(color);
        }
    }
}
