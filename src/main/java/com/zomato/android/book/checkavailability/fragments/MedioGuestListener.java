/*
 * Each tap on a party-size chip ends in onPartySlotClicked; onResult and onPartySlotSelected only
 * cast their argument to PartySlot and forward it. The fragment's partySize and lastSelection are
 * overwritten on each tap before tracking, scrolling and notifying the parent, so all three see
 * the new size.
 */
package com.zomato.android.book.checkavailability.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.TrackerUtils;
import com.zomato.zdatakit.interfaces.ResultCallback;

/**
 * Tap on a party size of the guest row: the size becomes the screen's party size and last
 * selection, is tracked and scrolled into view, and goes to the screen's SlotSelectionListener.
 */
public final class MedioGuestListener implements ResultCallback {
    public final CheckAvailabilityFragment fragment;
    public final LinearLayoutManager layoutManager;

    public MedioGuestListener(CheckAvailabilityFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onResult(Object result) {
        onPartySlotClicked((PartySlot) result);
    }

    public final void onPartySlotSelected(Object slot) {
        onPartySlotClicked((PartySlot) slot);
    }

    public final void onPartySlotClicked(PartySlot slot) {
        fragment.partySize = slot.getPartySize();
        // lastSelection holds the size as text, so 4 becomes "4", and that same string is the
        // label sent to tracking.
        fragment.lastSelection = String.valueOf(slot.getPartySize());
        TrackerUtils.trackBookingAction(fragment.bookingItem, "guestSelection", fragment.lastSelection, fragment.trackingSource);
        if (fragment.partySlots != null) {
            // indexOf relies on PartySlot equality; a slot missing from the list gives -1 and the
            // scroll is skipped.
            int position = fragment.partySlots.indexOf(slot);
            if (position != -1) {
                layoutManager.scrollToPositionWithOffset(position, CheckAvailabilityFragment.getDateScrollerOffset());
            }
        }
        if (fragment.parentFragment instanceof CheckAvailabilityFragment.SlotSelectionListener) {
            ((CheckAvailabilityFragment.SlotSelectionListener) fragment.parentFragment).onPartySelected(slot);
        }
    }
}
