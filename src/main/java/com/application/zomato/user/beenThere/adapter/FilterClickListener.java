package com.application.zomato.user.beenThere.adapter;

import android.view.View;

/**
 * Click handler of the city filter cell that keeps its adapter. The adapter holds no filter
 * callback, so the tap has no effect here.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final BeenThereAdapter adapter;

    public FilterClickListener(BeenThereAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // no filter callback to notify
    }
}
