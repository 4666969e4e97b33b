/*
 * Builds one GradientDrawable and keeps it as the background for the life of the view. Afterwards
 * only its stroke colour changes, through the setTextColor(int) override, so the dashed border
 * follows each colour set that way.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text shown inside a dashed, rounded border in the text colour (e.g. a promo code to copy).
 */
public class ZDashedButton extends AppCompatTextView {

    private final GradientDrawable border = new GradientDrawable();

    public ZDashedButton(Context context) {
        this(context, null);
    }

    public ZDashedButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZDashedButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Corners are rounded to 4 dp.
        border.setCornerRadius(4 * density);
        setGravity(Gravity.CENTER);
        // Padding is 12 dp at the sides and 8 dp at the top and bottom. At density 3 that is 36
        // and 24 px.
        int h = (int) (12 * density);
        int v = (int) (8 * density);
        setPadding(h, v, h, v);
        // The first stroke takes the text colour that the attributes and theme gave.
        applyBorder(getCurrentTextColor());
        setBackground(border);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // The border does not exist yet while the super constructor runs.
        if (border != null) {
            applyBorder(color);
        }
    }

    private void applyBorder(int color) {
        float density = getResources().getDisplayMetrics().density;
        // The stroke is 1 dp wide, truncated to whole pixels, so density 2.625 gives 2 px. Dashes
        // are 4 dp with 3 dp gaps.
        border.setStroke((int) density, color, 4 * density, 3 * density);
    }
}
