/*
 * Updates the guest and time sections of a DimmiCheckAvailabilityFragment from a party slots
 * network resource. Loading shows the loader, hides the time section and disables the next button.
 * Success stores the party slots and sets up time slots for the slot that matches the fragment's
 * party size. An error shows the empty time state. When isTrChange is set, success and error leave
 * the loader visible.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.application.zomato.R;
import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.android.book.models.PartySlot;
import com.zomato.commons.network.Resource;

public final class PartySlotsObserver implements Observer {

    public final DimmiCheckAvailabilityFragment fragment;

    public PartySlotsObserver(DimmiCheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Resource response = (Resource) o;

        if (response == null) {
            fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.PARTY);
            return;
        }

        switch (response.status) {
            case LOADING:
                fragment.setLoaderVisibility(View.VISIBLE);
                // The translucent white loader background is used only when neither isModify nor
                // isTrChange is set.
                if (!fragment.isModify && !fragment.isTrChange) {
                    fragment.loaderLayout.setBackgroundColor(fragment.getResources().getColor(R.color.color_white_with_alpha));
                }
                // noContentShown is cleared while loading, and it is set again by a success with
                // slots or by an error.
                fragment.noContentShown = false;
                fragment.timeHeader.setVisibility(View.GONE);
                fragment.timeRecycler.setVisibility(View.GONE);
                fragment.setNextEnabled(false);
                break;

            case SUCCESS:
                if (!fragment.isTrChange) {
                    fragment.setLoaderVisibility(View.GONE);
                }
                CheckAvailabilityResponse data = (CheckAvailabilityResponse) response.data;
                // A success with no body returns with the time section still hidden and the next
                // button still disabled.
                if (data == null) {
                    return;
                }
                fragment.partySlots = data.getPartyslots();
                if (fragment.partySlots == null || fragment.partySlots.isEmpty()) {
                    fragment.guestRecycler.setVisibility(View.GONE);
                    fragment.guestEmpty.setVisibility(View.VISIBLE);
                    fragment.guestHeader.setVisibility(View.VISIBLE);
                } else {
                    // Only the first slot whose party size equals the fragment's partySize sets up
                    // time slots. With no match, the time section stays as loading left it.
                    for (int i = 0; i < fragment.partySlots.size(); i++) {
                        PartySlot slot = fragment.partySlots.get(i);
                        if (slot != null && slot.getPartySize() != null && slot.getPartySize().equals(fragment.partySize)) {
                            fragment.setupTimeSlots(slot);
                            break;
                        }
                    }
                    fragment.noContentShown = true;
                    // The list scrolls to the selected time only when table finder data is
                    // present, both here and in the error branch.
                    if (fragment.tableFinderData != null) {
                        fragment.scrollToSelectedTime();
                    }
                }
                break;

            case ERROR:
                if (!fragment.isTrChange) {
                    fragment.setLoaderVisibility(View.GONE);
                }
                // The time header is shown together with the empty time state in place of the time
                // list.
                fragment.timeHeader.setVisibility(View.VISIBLE);
                fragment.timeRecycler.setVisibility(View.GONE);
                fragment.setEmptyTimeVisibility(true);
                fragment.noContentShown = true;
                if (fragment.tableFinderData != null) {
                    fragment.scrollToSelectedTime();
                }
                break;
        }
    }
}
