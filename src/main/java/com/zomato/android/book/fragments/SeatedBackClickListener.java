/*
 * Backs out of the seated fragment's activity when clicked. SeatedSubmitClickListener uses it as
 * the Snackbar action. It does nothing while the fragment's activity field is still null.
 */
package com.zomato.android.book.fragments;

import android.view.View;

public final class SeatedBackClickListener implements View.OnClickListener {
    public final SeatedBookFragment seatedFragment;

    public SeatedBackClickListener(SeatedBookFragment fragment) {
        this.seatedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (seatedFragment.activity != null) {
            seatedFragment.activity.onBackPressed();
        }
    }
}
