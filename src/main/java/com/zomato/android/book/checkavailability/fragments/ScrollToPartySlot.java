/*
 * Runnable posted by scrollToPartySlot. It scrolls the fragment's guest list to the given
 * position, then posts ScrollToPartySlotSelection, which reports the slot at that position to the
 * fragment's party slot callback.
 */
package com.zomato.android.book.checkavailability.fragments;

import java.util.ArrayList;

public final class ScrollToPartySlot implements Runnable {

    public final DimmiCheckAvailabilityFragment fragment;
    public final int position;
    public final ArrayList slots;

    public ScrollToPartySlot(DimmiCheckAvailabilityFragment fragment, int position, ArrayList slots) {

        this.fragment = fragment;
        this.position = position;
        this.slots = slots;
    }

    @Override
    public final void run() {
        fragment.guestRecycler.getLayoutManager().scrollToPosition(this.position);
        fragment.guestRecycler.post(new ScrollToPartySlotSelection(this));
    }
}
