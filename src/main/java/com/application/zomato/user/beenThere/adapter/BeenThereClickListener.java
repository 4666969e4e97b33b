/*
 * Debounced click listener that holds a BeenThereAdapter reference; a debounced tap reaches
 * onDebouncedClick, which ignores the view and changes no state.
 */
package com.application.zomato.user.beenThere.adapter;

import android.view.View;

import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener;

public final class BeenThereClickListener extends DebouncedOnClickListener {
    public final BeenThereAdapter adapter;

    public BeenThereClickListener(BeenThereAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDebouncedClick(View view) {
        // clicks are not handled here
    }
}
