/*
 * Touch listener whose behavior is fixed by an integer type given at construction. Types 0, 1 and
 * 2 consume every event. Any other type stops the parent from intercepting on down and move, lets
 * it intercept again on up, and reports other actions as consumed.
 */
package com.application.zomato.feedingindia.cartPage.view;

import android.view.MotionEvent;
import android.view.View;

import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment;

public final class CartScrollTouchListener implements View.OnTouchListener {
    public final int listenerType;

    public CartScrollTouchListener(int type) {
        this.listenerType = type;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // Starts true so that up and any unmatched action report the event as consumed; only down
        // and move reach the reset to false below.
        boolean consumed = true;
        switch (this.listenerType) {
            case 0:
                FeedingIndiaCartFragment.Companion companion = FeedingIndiaCartFragment.Companion;
                return true;
            case 1:
                return true;
            case 2:
                ZomatoPayV3CartFragment.Companion companion2 = ZomatoPayV3CartFragment.Companion;
                return true;
            default:
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (action == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return consumed;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    return consumed;
                }
                // Down and move end here with false, so the view's own touch handling still runs
                // while the parent is blocked from intercepting.
                consumed = false;
                return consumed;
        }
    }
}
