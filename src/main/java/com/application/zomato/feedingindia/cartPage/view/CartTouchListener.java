/*
 * Touch listener whose behavior is picked by an integer type: types 0 and 1 consume every event.
 * Any other type blocks parent interception on each event, lifts the block on an up action, and
 * returns false so the view's own touch handling still runs.
 */
package com.application.zomato.feedingindia.cartPage.view;

import android.view.MotionEvent;
import android.view.View;

import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment;
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper;

public final class CartTouchListener implements View.OnTouchListener {
    public final int listenerType;

    public CartTouchListener(int type) {
        this.listenerType = type;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.listenerType) {
            case 0:
                FeedingIndiaCartFragment.Companion companion = FeedingIndiaCartFragment.Companion;
                return true;
            case 1:
                ZomatoPayV3CartFragment.Companion companion2 = ZomatoPayV3CartFragment.Companion;
                return true;
            default:
                int i = ChatViewHelper.microSpacing;
                // This is repeated on every event, not only on down, so the parent stays blocked
                // until the up check below lifts it.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking drops the pointer index, so this matches ACTION_UP for any
                // pointer. Interception is handed back to the parent only at that point.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
        }
    }
}
