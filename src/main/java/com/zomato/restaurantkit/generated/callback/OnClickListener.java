package com.zomato.restaurantkit.generated.callback;

import android.view.View;

/**
 * Routes a view click to a binding, tagged with sourceId so one binding can tell its clickable
 * views apart.
 */
public final class OnClickListener implements View.OnClickListener {

    public final Listener listener;

    public final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    /** The name some bindings of this module implement; the same callback as Listener. */
    public interface ClickCallback extends Listener {
    }
}
