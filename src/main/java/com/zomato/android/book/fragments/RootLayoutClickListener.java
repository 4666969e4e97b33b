package com.zomato.android.book.fragments;

import android.view.View;

import com.zomato.commons.helpers.KeyboardUtils;

/**
 * A tap on the empty part of the seated screen closes the keyboard opened for the reason text.
 */
public final class RootLayoutClickListener implements View.OnClickListener {
    public final SeatedBookFragment fragment;

    public RootLayoutClickListener(SeatedBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(fragment.getActivity());
    }
}
