/*
 * Passes a click on its view to the fragment's selection listener as a selection change, and does
 * nothing when no listener is set.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final CheckAvailabilityFragment fragment;

    public ActionClickListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onSelectionChanged();
        }
    }
}
