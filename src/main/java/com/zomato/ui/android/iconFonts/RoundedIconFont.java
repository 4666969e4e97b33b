/*
 * Text view for a single icon-font glyph, centred over an oval background. The shorter
 * constructors chain to the three-argument one, so every path sets the gravity and the background.
 * The oval starts transparent, so nothing shows behind the glyph until its colour is changed.
 */
package com.zomato.ui.android.iconFonts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An icon font glyph drawn centred in a round background.
 */
public class RoundedIconFont extends AppCompatTextView {

    public RoundedIconFont(Context context) {
        this(context, null);
    }

    public RoundedIconFont(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's text view style when no style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundedIconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.TRANSPARENT);
        setBackground(background);
    }
}
