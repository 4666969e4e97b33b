package com.zomato.ui.android.generated.callback;

import android.view.View;

/**
 * Routes a view click to a binding, tagged with sourceId so one binding can tell its clickable
 * views apart.
 */
public final class ClickCallback implements View.OnClickListener {

    public final ClickCallbackListener listener;

    public final int sourceId;

    public ClickCallback(ClickCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickCallbackListener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
