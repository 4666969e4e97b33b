/*
 * Runnable posted by scrollToSelectedTime. It scrolls the fragment's time list to the given
 * position, then posts ScrollToTimeSlotSelection, which reports the deal slot at that position to
 * the fragment's time slot callback.
 */
package com.zomato.android.book.checkavailability.fragments;

import java.util.ArrayList;

public final class ScrollToTimeSlot implements Runnable {

    public final DimmiCheckAvailabilityFragment fragment;
    public final int position;
    public final ArrayList slots;

    public ScrollToTimeSlot(DimmiCheckAvailabilityFragment fragment, int position, ArrayList slots) {

        this.fragment = fragment;
        this.position = position;
        this.slots = slots;
    }

    @Override
    public final void run() {
        fragment.timeRecycler.getLayoutManager().scrollToPosition(this.position);
        fragment.timeRecycler.post(new ScrollToTimeSlotSelection(this));
    }
}
