/*
 * Every constructor chains to the three-argument one. After the NitroTextView setup, that
 * constructor turns on uniform auto-sizing with default limits.
 */
package com.zomato.ui.android.nitro.textViewNew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.TextViewCompat;

import com.zomato.android.zcommons.legacyViews.NitroTextView;

/**
 * A text view whose text shrinks to fit its bounds instead of being cut.
 */
public class ResizableTextView extends NitroTextView {

    public ResizableTextView(Context context) {
        this(context, null);
    }

    public ResizableTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style as the default style attribute, as TextView's own
        // two-argument constructor does.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ResizableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
