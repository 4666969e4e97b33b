package com.zomato.library.mediakit.photos.photos.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Does nothing with touches and leaves them to the view's own handling.
 */
public class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
