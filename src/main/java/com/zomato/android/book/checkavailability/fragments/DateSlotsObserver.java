/*
 * Fills the date slot section of a ZBookCheckAvailabilityFragment from a network resource. Loading
 * resets the fragment and shows the loader. Success stores the date slots and deals in the shared
 * bookDataManager, builds the date list and, in modify or reserve-again flows, reports that the
 * data has loaded. An empty or missing slot list shows the empty date view instead.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zomato.android.book.models.CheckAvailabilityResponse;
import com.zomato.commons.network.Resource;

public final class DateSlotsObserver implements Observer {

    public final ZBookCheckAvailabilityFragment fragment;

    public DateSlotsObserver(ZBookCheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Resource response = (Resource) value;
        // With no resource there is no status to read, so the no-content view for date slots is
        // shown.
        if (response == null) {
            fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.DATESLOTS);
            return;
        }

        CheckAvailabilityResponse data = (CheckAvailabilityResponse) response.data;
        switch (response.status) {
            case LOADING:
                fragment.resetState();
                fragment.setLoaderVisibility(View.VISIBLE);
                break;

            case SUCCESS:
                fragment.setLoaderVisibility(View.GONE);
                // A success without a body returns once the loader is hidden, which leaves the
                // scroll view and noContentShown unchanged.
                if (data == null) {
                    return;
                }
                fragment.scrollView.setVisibility(View.VISIBLE);
                if (data.getDateSlots() != null && !data.getDateSlots().isEmpty()) {
                    fragment.dateEmpty.setVisibility(View.GONE);
                    fragment.dateRecycler.setVisibility(View.VISIBLE);
                    fragment.bookDataManager.dateSlots = data.getDateSlots();
                    fragment.bookDataManager.deals = data.getDeals();
                    fragment.setupDateList();
                    if (fragment.isModify || fragment.isReserveAgain) {
                        if (fragment.activityCommunicator != null) {
                            fragment.activityCommunicator.onDataLoaded();
                        }
                    }

                    // Deals are applied only when modifying, and only after the date list has been
                    // set up and the communicator told.
                    if (fragment.isModify) {
                        fragment.applyDeal();
                    }

                    fragment.noContentShown = true;
                    // This break skips the empty-date lines below, which run only when the slot
                    // list is null or empty.
                    break;
                }
                fragment.dateEmpty.setVisibility(View.VISIBLE);
                fragment.dateRecycler.setVisibility(View.GONE);
                break;

            case ERROR:
                fragment.setLoaderVisibility(View.GONE);
                // A "missing_params" status, matched without regard to case, suppresses the
                // no-content view. Any other error, or one with no body, shows it.
                if (data == null || !"missing_params".equalsIgnoreCase(data.getStatus())) {
                    fragment.showNoContentView(CheckAvailabilityFragment.CheckAvailabilityCallType.DATESLOTS);
                }
                fragment.noContentShown = true;
                break;
        }
    }
}
