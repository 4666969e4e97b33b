/*
 * A material TextInputEditText that adds no behaviour of its own: each of its three constructors
 * hands its arguments straight to the matching superclass constructor, so all styling and hint
 * handling come from TextInputEditText and the layout.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The text field of the app's input rows, a material TextInputEditText.
 */
public class ZTextInputEditText extends TextInputEditText {

    public ZTextInputEditText(Context context) {
        super(context);
    }

    public ZTextInputEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTextInputEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
