package com.zomato.android.book.checkavailability.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.MedioDataModel;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.android.book.utils.TrackerUtils;
import com.zomato.zdatakit.interfaces.ResultCallback;

/**
 * Tap on a date of the date row: tracked, scrolled into view and handed to the screen's
 * SlotSelectionListener; the Medio screen also rebuilds its guest and time rows for that date.
 * A date chip hands the picked day as a MedioDataModel, read as the row's slot of that day.
 */
public final class MedioDateListener implements ResultCallback {
    public final CheckAvailabilityFragment fragment;
    public final LinearLayoutManager layoutManager;

    public MedioDateListener(CheckAvailabilityFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onResult(Object result) {
        if (result instanceof MedioDataModel && fragment.bookDataManager.dateSlots != null) {
            String day = TimeUtils.formatDate("yyyy-MM-dd", ((MedioDataModel) result).date);
            for (DateSlot dateSlot : fragment.bookDataManager.dateSlots) {
                if (day.equals(dateSlot.getDate())) result = dateSlot;
            }
        }
        if (!(result instanceof DateSlot)) return;
        DateSlot slot = (DateSlot) result;
        TrackerUtils.trackBookingAction(fragment.bookingItem, "dateSelection", slot.getDate(), fragment.trackingSource);
        int position = fragment.bookDataManager.dateSlots != null ? fragment.bookDataManager.dateSlots.indexOf(slot) : -1;
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, CheckAvailabilityFragment.getDateScrollerOffset());
        }
        if (fragment.medioFragment != null) {
            fragment.medioFragment.populateSlots(CheckAvailabilityFragment.toMedioDataModel(slot));
        } else if (fragment.parentFragment instanceof CheckAvailabilityFragment.SlotSelectionListener) {
            ((CheckAvailabilityFragment.SlotSelectionListener) fragment.parentFragment).onDateSelected(slot.date);
        }
    }
}
