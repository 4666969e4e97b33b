package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The newer styled text field of sign-up forms; it behaves as a ZEditTextFinal.
 */
public class ZNewEditTextFinal extends ZEditTextFinal {

    public ZNewEditTextFinal(Context context) {
        super(context);
    }

    public ZNewEditTextFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZNewEditTextFinal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
