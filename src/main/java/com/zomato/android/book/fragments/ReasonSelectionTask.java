/*
 * Records one reason being picked or dropped in a shared list of ids on AsyncTask's background
 * thread, then, back on the main thread, has the fragment re-check its submit state.
 */
package com.zomato.android.book.fragments;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Adds the reason id to (or, when deselected, removes it from) the fragment's selected id list
 * that SeatedBookFragment.updateReasonSelection passes in, then refreshes the submit button.
 */
public final class ReasonSelectionTask extends AsyncTask<ArrayList<Integer>, Void, Void> {
    public final int reasonId;
    public final SeatedBookFragment fragment;
    public final boolean isSelected;

    public ReasonSelectionTask(int reasonId, SeatedBookFragment fragment, boolean isSelected) {
        this.reasonId = reasonId;
        this.fragment = fragment;
        this.isSelected = isSelected;
    }

    @SafeVarargs
    @Override
    protected final Void doInBackground(ArrayList<Integer>... lists) {
        if (lists == null || lists.length == 0 || lists[0] == null) {
            return null;
        }
        ArrayList<Integer> selectedIds = lists[0];
        synchronized (selectedIds) {
            // Boxing to Integer makes the remove below call remove(Object) and drop the value:
            // reasonId 3 in [5, 3] leaves [5], whereas remove(int) would look for index 3.
            Integer id = reasonId;
            if (isSelected) {
                if (!selectedIds.contains(id)) {
                    selectedIds.add(id);
                }
            } else {
                selectedIds.remove(id);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // The fragment may have been detached by the time this runs, so it is checked before its
        // submit state is touched.
        if (fragment.isAdded() && fragment.reasons != null) {
            fragment.updateSubmitState(fragment.reasons);
        }
    }
}
