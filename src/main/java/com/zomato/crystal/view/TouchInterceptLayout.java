/*
 * A FrameLayout that passes each touch event to one optional listener and then dispatches it
 * normally, so the listener observes touches without consuming them.
 */
package com.zomato.crystal.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class TouchInterceptLayout extends FrameLayout {

    public TouchInterceptLayout(@NonNull Context context) {
        super(context);
    }

    // Reports every touch to the listener before the normal dispatch.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (listener != null) {
            listener.onTouchEvent(event);
        }
        // The result comes only from the normal dispatch, so the listener cannot consume or block
        // the event.
        return super.dispatchTouchEvent(event);
    }

    public void setOnDragListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public TouchEventListener listener;

    public interface TouchEventListener {
        void onTouchEvent(MotionEvent event);
    }
}
