/*
 * Switching session hides the time header, list and empty view and disables Next before the new
 * session and its name are stored on the fragment. No times from the previous session then stay
 * visible or selectable while the SESSION availability call runs.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import com.zomato.android.book.models.SlotSession;
import com.zomato.android.book.utils.TrackerUtils;
import com.zomato.zdatakit.interfaces.ResultCallback;

/**
 * Tap on a session of the BookATable screen: the time row is cleared and the session's
 * availability is requested.
 */
public final class SessionResultListener implements ResultCallback {
    public final BookATableCheckAvailabilityFragment fragment;

    public SessionResultListener(BookATableCheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object object) {
        fragment.timeHeader.setVisibility(View.GONE);
        fragment.timeRecycler.setVisibility(View.GONE);
        fragment.timeEmpty.setVisibility(View.GONE);
        fragment.setNextEnabled(false);
        // The result must be a SlotSession; slotSession is set before tracking reads its label.
        fragment.slotSession = (SlotSession) object;
        TrackerUtils.trackBookingAction(fragment.bookingItem, "collectionsPage", fragment.slotSession.getLabel(), fragment.trackingSource);
        fragment.sessionName = fragment.slotSession.getName();
        fragment.callCheckAvailability(CheckAvailabilityFragment.CheckAvailabilityCallType.SESSION);
    }
}
