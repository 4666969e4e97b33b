/*
 * On any click, moves the fragment's flow on by calling proceedToNext with false, the value this
 * listener always passes.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final CheckAvailabilityFragment fragment;

    public CancelClickListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.proceedToNext(false);
    }
}
