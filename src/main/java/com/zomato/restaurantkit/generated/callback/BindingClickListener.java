/*
 * Turns a View click into a call on ClickCallback that also carries the position fixed at
 * construction, so one callback can tell many clicked views apart.
 */
package com.zomato.restaurantkit.generated.callback;

import android.view.View;

public final class BindingClickListener implements View.OnClickListener {

    public final ClickCallback listener;
    public final int position;


    public BindingClickListener(ClickCallback listener, int pos) {
        this.listener = listener;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(position, view);
    }

    public interface ClickCallback {
        public void _internalCallbackOnClick(int position, View viewClicked);
    }
}
