/*
 * Each Resource emitted for the date's availability drives the screen: loading shows the loader
 * and blocks Next, an error or a null resource shows the no-content view, and success stores the
 * party slots and builds the guest row. noContentShown is cleared on loading and set only after
 * the guest row is built.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.commons.network.Resource;

/**
 * Availability of the picked date on the ZBook screen: fills the guest row.
 */
public final class ZBookResourceObserver implements Observer {
    public final ZBookCheckAvailabilityFragment fragment;

    public ZBookResourceObserver(ZBookCheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        Resource resource = (Resource) object;
        // A null resource is reported as a DATE failure, while an ERROR status below is reported
        // as PARTY.
        if (resource == null) {
            fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.DATE);
            return;
        }
        switch (resource.status) {
            case LOADING:
                fragment.setLoaderVisibility(View.VISIBLE);
                fragment.noContentShown = false;
                fragment.setNextEnabled(false);
                break;
            case ERROR:
                fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.PARTY);
                break;
            case SUCCESS:
                fragment.setLoaderVisibility(View.GONE);
                CheckAvailabilityResponse data = (CheckAvailabilityResponse) resource.data;
                // Success without data hides the loader but leaves the old party slots and
                // noContentShown untouched.
                if (data == null) {
                    return;
                }
                fragment.partySlots = data.getPartyslots();
                fragment.setupPartyList();
                fragment.noContentShown = true;
                break;
        }
    }
}
