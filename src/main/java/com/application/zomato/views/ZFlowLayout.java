/*
 * A FlowLayout2 whose children come from a ZFlowLayoutAdapter. setAdapter registers
 * adapterObserver with the adapter and immediately notifies every non-null observer in the
 * adapter's list. onChanged removes all children and adds one createView() result for each count,
 * so every change rebuilds the whole layout.
 */
package com.application.zomato.views;

import android.content.Context;
import android.util.AttributeSet;

public class ZFlowLayout extends FlowLayout2 {

    public ZFlowLayoutAdapter adapter;
    public ZFlowLayoutAdapter.DataObserver adapterObserver = new ZFlowLayoutAdapter.DataObserver() {
        @Override
        public final void onChanged() {
            if (adapter == null) {
                return;
            }
            removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                ZFlowLayout zflowlayout = ZFlowLayout.this;
                zflowlayout.addView(adapter.createView());
            }
        }
    };

    public ZFlowLayout(Context context) {
        super(context);
    }

    public ZFlowLayout(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public ZFlowLayout(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }

    /**
     * adapter must not be null, because its observers list is read directly.
     */
    public void setAdapter(ZFlowLayoutAdapter adapter) {
        this.adapter = adapter;
        ZFlowLayoutAdapter.DataObserver dataobserver = adapterObserver;
        if (dataobserver != null) {
            adapter.observers.add(dataobserver);
        }
        for (ZFlowLayoutAdapter.DataObserver dataobserver1 : adapter.observers) {
            if (dataobserver1 == null) {
                continue;
            }
            dataobserver1.onChanged();
        }

    }

}
