/*
 * Adapts a single listener to many views: each instance pairs the shared handler with a fixed
 * click id, and a click forwards that id plus the clicked view to the handler.
 */
package com.library.zomato.ordering.generated.callback;

import android.view.View;

public final class ClickCallbacks implements android.view.View.OnClickListener {

    public final ClickCallbacks.ClickCallbackListener handler;
    public final int clickId;

    public ClickCallbacks(ClickCallbacks.ClickCallbackListener handler, int clickId) {
        this.handler = handler;
        this.clickId = clickId;
    }

    @Override
    public final void onClick(android.view.View view) {
        handler._internalCallbackOnClick(clickId, view);
    }

    public interface ClickCallbackListener {

        void _internalCallbackOnClick(int id, android.view.View view);

    }
}
