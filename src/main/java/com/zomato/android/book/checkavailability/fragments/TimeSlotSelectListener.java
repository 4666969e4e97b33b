/*
 * Handles the choice of a time slot in a party slot's time list. It records the slot's time and
 * display time on the fragment, tracks the choice and scrolls the time list to the chosen entry.
 * It then tells the parent fragment, which must implement SlotSelectionListener, scrolls the page
 * to the top and fetches dining preferences for the chosen date and time. onTimeSlotClicked and
 * onTimeSlotSelected both route to onResult.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.android.book.utils.TrackerUtils;
import com.zomato.zdatakit.interfaces.ResultCallback;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.Date;

public final class TimeSlotSelectListener implements ResultCallback {

    public final CheckAvailabilityFragment fragment;
    public final int position;
    public final PartySlot slot;
    public final LinearLayoutManager layoutManager;

    public TimeSlotSelectListener(CheckAvailabilityFragment fragment, int position, PartySlot slot,
                           LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.position = position;
        this.slot = slot;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onResult(Object result) {
        final DealSlot dealSlot = (DealSlot) result;
        fragment.selectedTime = dealSlot.getTime();
        fragment.lastNote = fragment.selectedTime;
        fragment.displayTime = dealSlot.getDisplayTime();
        // The time is parsed in HH:mm:ss form, and the tracked value is the parsed Date's
        // milliseconds.
        Date date = TimeUtils.parseDate("HH:mm:ss", fragment.selectedTime);
        TrackerUtils.trackBookingAction(fragment.bookingItem, "timeSelection", String.valueOf(date.getTime()),
                fragment.trackingSource);
        // Only entries before position are searched, so a match at or after position causes no
        // scroll.
        for (int i = 0; i < position; i++) {
            if (((DealSlot) slot.getTimeSlots().get(i)).getTime().equals(fragment.selectedTime)) {
                if (fragment.communicator != null) {
                    // With a communicator, the list scrolls by pixels so the item lands at the
                    // date scroller offset. For example, an item at x 300 with an offset of 48
                    // scrolls by 252, and a result of -1 skips the scroll.
                    int diff = CheckAvailabilityFragment.getItemScreenX(layoutManager, i);
                    if (diff != -1) {
                        fragment.timeRecycler.smoothScrollBy(diff - CheckAvailabilityFragment.getDateScrollerOffset(), 0);
                    }
                } else {
                    fragment.timeRecycler.smoothScrollToPosition(i);
                }
                break;
            }
        }
        ((CheckAvailabilityFragment.SlotSelectionListener) fragment.parentFragment).onTimeSelected(dealSlot);
        fragment.scrollView.fullScroll(View.FOCUS_UP);
        // Preferences are fetched last, with the date and the newly set time, after the parent has
        // been told about the selection.
        fragment.diningPreferenceRepository.fetchPreferences(fragment.bookingDetails, fragment.selectedDate,
                fragment.selectedTime, fragment.bookingItem.getId());
    }

    public final void onTimeSlotClicked(DealSlot dealSlot) {
        onResult(dealSlot);
    }

    public final void onTimeSlotSelected(Object dealSlot) {
        onResult(dealSlot);
    }
}
