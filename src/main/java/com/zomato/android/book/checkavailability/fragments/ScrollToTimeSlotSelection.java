/*
 * Second step of the time preselection: it passes the slot at the scroller's position to
 * timeSlotCallback.onTimeSlotSelected, and get throws if that position is out of range.
 */
package com.zomato.android.book.checkavailability.fragments;

public final class ScrollToTimeSlotSelection implements Runnable {

    public final ScrollToTimeSlot scroller;

    public ScrollToTimeSlotSelection(ScrollToTimeSlot scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        scroller.fragment.timeSlotCallback.onTimeSlotSelected(scroller.slots.get(this.scroller.position));
    }
}
