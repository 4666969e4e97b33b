/*
 * Consumes every touch on the sheet that its children leave unhandled, so none falls through to
 * the outside area behind it.
 */
package com.library.zomato.ordering.orderscheduling;

import android.view.MotionEvent;
import android.view.View;

public final class BottomSheetTouchInterceptor implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
