/*
 * Adapts a View click into a call on a Listener, passing along the integer fixed at construction,
 * so that one listener can serve several views and tell them apart by that integer.
 */
package com.zomato.android.zmediakit.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    public final Listener listener;
    public final int position;

    public ClickCallback(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    // Forwards the click to the listener together with this callback's id.
    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(position, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int position, View view);
    }
}
