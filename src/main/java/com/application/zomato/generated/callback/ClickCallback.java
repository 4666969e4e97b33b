/*
 * Forwards a view click to one shared listener, tagging it with the fixed index given at
 * construction, so a single listener method can tell several clickable sources apart by that
 * index.
 */
package com.application.zomato.generated.callback;

public final class ClickCallback implements android.view.View.OnClickListener {
    public final ClickCallbackListener listener;
    public final int index;

    public ClickCallback(ClickCallbackListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void onClick(android.view.View view) {
        listener._internalCallbackOnClick(index, view);
    }

    public interface ClickCallbackListener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
