/*
 * Any click asks the fragment for a refresh through onRefreshRequired, whichever view was clicked.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {

    public final CheckAvailabilityFragment fragment;

    public SubmitClickListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onRefreshRequired();
    }
}
