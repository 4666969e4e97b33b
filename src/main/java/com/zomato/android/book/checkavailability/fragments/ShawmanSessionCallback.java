/*
 * Runs when the user picks a session in the shawman fragment. It hides the time header, list and
 * empty view and disables Next. It then stores the picked SlotSession and its name on the
 * fragment, logs a booking action with the session's label, and asks the fragment for a new
 * SESSION availability call.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import com.zomato.android.book.models.SlotSession;
import com.zomato.android.book.utils.TrackerUtils;
import com.zomato.zdatakit.interfaces.ResultCallback;

public final class ShawmanSessionCallback implements ResultCallback {
    public final ShawmanCheckAvailabilityFragment fragment;

    public ShawmanSessionCallback(ShawmanCheckAvailabilityFragment shawmanCheckAvailabilityFragment) {
        this.fragment = shawmanCheckAvailabilityFragment;
    }

    @Override
    public final void onResult(Object object) {
        this.fragment.timeHeader.setVisibility(View.GONE);
        this.fragment.timeRecycler.setVisibility(View.GONE);
        this.fragment.timeEmpty.setVisibility(View.GONE);
        this.fragment.setNextEnabled(false);
        this.fragment.setNextEnabled(false);
        ShawmanCheckAvailabilityFragment shawmanCheckAvailabilityFragment = this.fragment;
        // The result must be a SlotSession, or the cast throws; a null result fails at getLabel
        // below.
        shawmanCheckAvailabilityFragment.slotSession = ((SlotSession)object);
        TrackerUtils.trackBookingAction(shawmanCheckAvailabilityFragment.bookingItem, "collectionsPage", shawmanCheckAvailabilityFragment.slotSession.getLabel(), this.fragment.trackingSource);
        this.fragment.sessionName = this.fragment.slotSession.getName();
        // Called last so the request sees the sessionName set just above.
        this.fragment.callCheckAvailability(CheckAvailabilityFragment.CheckAvailabilityCallType.SESSION);
    }
}
