/*
 * A touch listener whose mode is fixed when it is built: mode 0 swallows every event, and any
 * other mode lets downs, ups and cancels through to the view.
 */
package com.library.zomato.ordering.order.address.v2.views;

import android.view.MotionEvent;
import android.view.View;


public final class SaveAddressTouchListener implements View.OnTouchListener {
    public final int type;

    /**
     * listenerType is read on every touch, and every value other than 0 takes the move-only
     * branch, for example 1 or -3.
     */
    public SaveAddressTouchListener(int listenerType) {
        this.type = listenerType;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true stops the view's own handling. The value starts true, and only a non-move
        // event in the default branch clears it.
        boolean consumed = true;
        switch (this.type) {
            case 0:
                // Consumes every touch event
                SaveAddressFragment.Companion companion = SaveAddressFragment.Companion;
                break;
            default:
                // Consumes only move events
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    consumed = false;
                    break;
                }
                break;
        }
        return consumed;
    }
}
