/*
 * Turns session availability replies into the state of the check-availability screen by writing
 * straight into the fragment's public fields and views. A null Resource shows the SESSION
 * no-content state. LOADING shows the loader. ERROR hides the time row behind its empty text and
 * disables Next. SUCCESS stores the party slots, then builds the time row for the slot whose size
 * equals the fragment's partySize.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.commons.network.Resource;

/**
 * Session availability of the BookATable screen: the time row of the chosen party size.
 */
public final class BookATableObserver implements Observer {
    public final BookATableCheckAvailabilityFragment fragment;

    public BookATableObserver(BookATableCheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        Resource resource = (Resource) object;
        if (resource == null) {
            fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.SESSION);
            return;
        }
        switch (resource.status) {
            case LOADING:
                fragment.setLoaderVisibility(View.VISIBLE);
                // Cleared while loading; the ERROR and SUCCESS branches set it again once a reply
                // is shown.
                fragment.noContentShown = false;
                break;
            case ERROR:
                fragment.setLoaderVisibility(View.GONE);
                // The time header stays visible so the empty text appears under it.
                fragment.timeHeader.setVisibility(View.VISIBLE);
                fragment.timeRecycler.setVisibility(View.GONE);
                fragment.setEmptyTimeVisibility(true);
                fragment.setNextEnabled(false);
                fragment.noContentShown = true;
                break;
            case SUCCESS:
                fragment.setLoaderVisibility(View.GONE);
                CheckAvailabilityResponse data = (CheckAvailabilityResponse) resource.data;
                // A SUCCESS without a body only hides the loader; noContentShown and the rows keep
                // their state.
                if (data == null) {
                    return;
                }
                fragment.partySlots = data.getPartyslots();
                // With no party slots the guest row shows its empty text; the time row is left
                // alone and noContentShown is not set.
                if (fragment.partySlots == null || fragment.partySlots.isEmpty()) {
                    fragment.guestRecycler.setVisibility(View.GONE);
                    fragment.guestEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // Only the first slot whose size equals partySize is used. If none matches, for
                // example while partySize is still -1, the time row is left as it was, yet
                // noContentShown still becomes true.
                for (int i = 0; i < fragment.partySlots.size(); i++) {
                    if (fragment.partySlots.get(i).getPartySize().equals(fragment.partySize)) {
                        fragment.setNextEnabled(false);
                        fragment.setupTimeSlots(fragment.partySlots.get(i));
                        break;
                    }
                }
                fragment.noContentShown = true;
                break;
        }
    }
}
