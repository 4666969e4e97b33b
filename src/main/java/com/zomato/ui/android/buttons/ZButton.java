package com.zomato.ui.android.buttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * A filled, rounded button whose fill colour is set at runtime (white text on that colour).
 * A disabled button keeps the colour last applied; callers apply a grey for the disabled look.
 */
public class ZButton extends AppCompatButton {

    private final GradientDrawable fill = new GradientDrawable();

    public ZButton(Context context) {
        this(context, null);
    }

    public ZButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public ZButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fill.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setAllCaps(false);
        setTextColor(Color.WHITE);
    }

    /** Fills the button with the colour. */
    public void applyColor(int color) {
        fill.setColor(color);
        setBackground(fill);
    }

    public void setButtonCustomColor(int color) {
        applyColor(color);
    }
}
