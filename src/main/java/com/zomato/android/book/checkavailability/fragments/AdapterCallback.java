/*
 * Links a deal slot adapter to the fragment, which ConfirmDialogListener reaches through this
 * class's public field.
 */
package com.zomato.android.book.checkavailability.fragments;

import com.zomato.android.book.adapters.DealSlotAdapter;

public final class AdapterCallback implements DealSlotAdapter.DealSlotListener {

    public final CheckAvailabilityFragment fragment;

    public AdapterCallback(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

}
