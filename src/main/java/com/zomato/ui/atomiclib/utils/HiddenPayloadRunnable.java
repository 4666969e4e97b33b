/*
 * Runnable that notifies the adapter that the item at a stored position is no longer completely
 * visible, carried as a false payload.
 */
package com.zomato.ui.atomiclib.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload;

public final class HiddenPayloadRunnable implements Runnable {
    public final RecyclerView.Adapter adapter;
    /**
     * Fixed at construction; whichever item holds this position when run receives the change.
     */
    public final int position;

    public HiddenPayloadRunnable(RecyclerView.Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter != null) {
            adapter.notifyItemChanged(position, new CompletelyVisiblePayload(false));
        }
    }
}
