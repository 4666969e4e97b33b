/*
 * Hides the soft keyboard when the user starts dragging the country list, so the keyboard does not
 * cover rows while they scroll.
 */
package com.zomato.ui.android.countrychooser;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.KeyboardUtils;

public final class KeyboardHidingScrollListener extends RecyclerView.OnScrollListener {

    public final CountryChooserActivity activity;

    public KeyboardHidingScrollListener(CountryChooserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the start of a drag reacts; the settling and idle states leave the keyboard alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            KeyboardUtils.hideKeyboard(activity);
        }
    }
}
