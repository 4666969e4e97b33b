/*
 * Applies each state of the shawman availability request to the fragment's guest and time-slot
 * views. LOADING shows the loader. ERROR hides the time list, shows the empty-time state and
 * disables Next. SUCCESS stores the returned party slots. When there are any, it builds the time
 * slots for the first one whose party size equals the fragment's partySize; otherwise it hides the
 * guest list and shows the guest empty view. A null resource shows the empty view for the SESSION
 * call type.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.application.zomato.R;
import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.android.book.models.PartySlot;
import com.zomato.commons.network.Resource;

import java.util.ArrayList;

public final class ShawmanAvailabilityObserver implements Observer {
    public final ShawmanCheckAvailabilityFragment fragment;

    public ShawmanAvailabilityObserver(ShawmanCheckAvailabilityFragment shawmanCheckAvailabilityFragment) {
        this.fragment = shawmanCheckAvailabilityFragment;
    }

    @Override
    public final void onChanged(Object object) {
        Resource resource = (Resource) object;
        if(resource == null) {
            this.fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.SESSION);
            return;
        }
        switch(resource.status) {
            case LOADING: {
                this.fragment.setLoaderVisibility(View.VISIBLE);
                ShawmanCheckAvailabilityFragment shawmanCheckAvailabilityFragment = this.fragment;
                if(!shawmanCheckAvailabilityFragment.isModify) {
                    shawmanCheckAvailabilityFragment.loaderLayout.setBackgroundColor(shawmanCheckAvailabilityFragment.getResources().getColor(R.color.color_white_with_alpha));
                }

                this.fragment.noContentShown = false;
                return;
            }
            case ERROR: {
                this.fragment.setLoaderVisibility(View.GONE);
                // The header stays visible, so the empty-time state appears under it.
                this.fragment.timeHeader.setVisibility(View.VISIBLE);
                this.fragment.timeRecycler.setVisibility(View.GONE);
                ShawmanCheckAvailabilityFragment shawmanCheckAvailabilityFragment = this.fragment;
                shawmanCheckAvailabilityFragment.setEmptyTimeVisibility(true);
                this.fragment.setNextEnabled(false);
                this.fragment.noContentShown = true;
                return;
            }
            case SUCCESS: {
                this.fragment.setLoaderVisibility(View.GONE);
                CheckAvailabilityResponse checkAvailabilityResponse = (CheckAvailabilityResponse) resource.data;
                // A SUCCESS without a body only hides the loader and changes nothing else.
                if(checkAvailabilityResponse == null) {
                    return;
                }

                // The fragment's partySlots is replaced even when the new list is null or empty.
                this.fragment.partySlots = checkAvailabilityResponse.getPartyslots();
                ArrayList<PartySlot> partySlots = this.fragment.partySlots;
                if(partySlots != null && !partySlots.isEmpty()) {
                    // Show the time slots of the party slot matching the selected party size
                    for(int i = 0; i < this.fragment.partySlots.size(); i++) {
                        // Only the first matching slot is used. With no match, no time slots are
                        // set up, yet the empty-time view is still hidden and noContentShown is
                        // set below.
                        if(this.fragment.partySlots.get(i).getPartySize().equals(this.fragment.partySize)) {
                            // Next is disabled before the slot list is rebuilt, so an earlier time
                            // choice cannot carry over.
                            this.fragment.setNextEnabled(false);
                            ShawmanCheckAvailabilityFragment shawmanCheckAvailabilityFragment2 = this.fragment;
                            shawmanCheckAvailabilityFragment2.setupTimeSlots(shawmanCheckAvailabilityFragment2.partySlots.get(i));
                            break;
                        }
                    }

                    ShawmanCheckAvailabilityFragment shawmanCheckAvailabilityFragment3 = this.fragment;
                    shawmanCheckAvailabilityFragment3.setEmptyTimeVisibility(false);
                    this.fragment.noContentShown = true;
                    return;
                }

                // Null or empty party slots hide the guest list and show its empty view, and
                // noContentShown is left as it was.
                this.fragment.guestRecycler.setVisibility(View.GONE);
                this.fragment.guestEmpty.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                return;
            }
        }
    }
}
