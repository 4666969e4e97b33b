/*
 * Re-checks the cancel fragment's submit button after each edit by passing the fragment's
 * submitView to updateSubmitButton. The before and during callbacks do nothing, so the check runs
 * once per edit, on the final text.
 */
package com.zomato.android.book.fragments;

import android.text.Editable;
import android.text.TextWatcher;

public final class CancelTextWatcher implements TextWatcher {
    public final CancelBookFragment cancelFragment;

    public CancelTextWatcher(CancelBookFragment fragment) {
        this.cancelFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        cancelFragment.updateSubmitButton(cancelFragment.submitView);
    }
}
