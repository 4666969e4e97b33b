/*
 * Turns a guest selection from a party slot adapter into a call through
 * CheckAvailabilityFragment.callPhone with the selected item. It is built from a
 * MedioCheckAvailabilityFragment and stored as the base type.
 */
package com.zomato.android.book.checkavailability.fragments;

import com.zomato.android.book.adapters.PartySlotAdapter;
import com.zomato.android.book.data.BookingItemModelData;

public final class BookingItemClickListener implements PartySlotAdapter.OnGuestSelectedListener {

    public final CheckAvailabilityFragment fragment;

    public BookingItemClickListener(MedioCheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGuestSelected(BookingItemModelData data) {
        CheckAvailabilityFragment.callPhone(fragment, data);
    }
}
