package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search field of list screens (countries, restaurants, places): a ZEditTextFinal that the
 * screen can clear in one call.
 */
public class SecondarySearchEditText extends ZEditTextFinal {

    public SecondarySearchEditText(Context context) {
        super(context);
    }

    public SecondarySearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondarySearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empties the field; the text watcher hears the change like any other edit.
     */
    public void clearText() {
        setText("");
    }
}
