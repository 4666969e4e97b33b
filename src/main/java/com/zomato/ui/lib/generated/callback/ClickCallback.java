/*
 * Adapts View.OnClickListener to ClickListener by forwarding each click with the viewId given at
 * construction, so one listener can serve several views and tell them apart by that id.
 */
package com.zomato.ui.lib.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {

    public final ClickListener listener;

    public final int viewId;

    public ClickCallback(ClickListener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(viewId, view);
    }

    public interface ClickListener {
        void _internalCallbackOnClick(int viewId, View view);
    }
}
