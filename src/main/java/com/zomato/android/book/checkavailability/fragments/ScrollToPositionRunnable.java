/*
 * Scrolls the fragment's date list to a position and then reports the date slot at that position
 * to dateSlotCallback. The report is posted to the recycler, so it runs in a later message-queue
 * pass after the scroll request. The position must be a valid index into dateSlots.
 */
package com.zomato.android.book.checkavailability.fragments;

import com.zomato.android.book.models.DateSlot;

import java.util.ArrayList;

public final class ScrollToPositionRunnable implements Runnable {

    public final DimmiCheckAvailabilityFragment fragment;
    public final int position;
    public final ArrayList dateSlots;

    public ScrollToPositionRunnable(DimmiCheckAvailabilityFragment fragment, int position, ArrayList dateSlots) {
        this.fragment = fragment;
        this.position = position;
        this.dateSlots = dateSlots;
    }

    @Override
    public final void run() {
        fragment.dateRecycler.getLayoutManager().scrollToPosition(position);
        fragment.dateRecycler.post(new Runnable() {
            @Override
            public final void run() {
                fragment.dateSlotCallback.onResult(dateSlots.get(position));
            }
        });
    }
}
