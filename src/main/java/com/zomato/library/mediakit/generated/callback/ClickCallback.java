/*
 * Forwards a view click to a binding's listener, together with a fixed index, so that one listener
 * can serve many views.
 */
package com.zomato.library.mediakit.generated.callback;

public final class ClickCallback implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int index;

    public ClickCallback(Listener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The listener tells the sources apart by the index, not by the view.
        listener._internalCallbackOnClick(index, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }

    /**
     * The same callback under the name some bindings implement.
     */
    public interface ClickCallbackListener extends Listener {
    }
}
