/*
 * Second step of the party preselection: it passes the slot at the scroller's position to
 * partySlotCallback.onPartySlotSelected, and get throws if that position is out of range.
 */
package com.zomato.android.book.checkavailability.fragments;

public final class ScrollToPartySlotSelection implements Runnable {

    public final ScrollToPartySlot scroller;

    public ScrollToPartySlotSelection(ScrollToPartySlot scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        scroller.fragment.partySlotCallback.onPartySlotSelected(scroller.slots.get(this.scroller.position));
    }
}
