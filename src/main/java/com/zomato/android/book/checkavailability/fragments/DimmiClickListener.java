/*
 * Passes a click to the fragment's communicator as an action click. The communicator must be set
 * before any click, because the call does not check it for null.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

public final class DimmiClickListener implements View.OnClickListener {

    public final DimmiCheckAvailabilityFragment fragment;

    public DimmiClickListener(DimmiCheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.communicator.onActionClicked();
    }
}
