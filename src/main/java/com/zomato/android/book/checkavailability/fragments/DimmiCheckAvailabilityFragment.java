/*
 * Check-availability screen in which picking a party, picking a time slot or finishing the sheet
 * animation each triggers callCheckAvailability with a different call type. onViewInflated
 * attaches observers for party slots, availability and notes, and reads the "source" and
 * "table_finder_data" arguments. When table finder data is present, the stored choices are
 * preselected in a chain: a successful config marks and scrolls to the matching date,
 * onDateSelected scrolls to the stored party size, and scrollToSelectedTime picks the stored or
 * default time. In "trChange" mode the loader stays up through that chain, and
 * scrollToSelectedTime hides it and clears the flag.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.zomato.android.book.adapters.DateSlotAdapter;
import com.zomato.android.book.adapters.DealSlotAdapter;
import com.zomato.android.book.adapters.PartySlotAdapter;
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityCommunicator;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.models.TableFinderData;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class DimmiCheckAvailabilityFragment extends CheckAvailabilityFragment
        implements CheckAvailabilityFragment.SlotSelectionListener {

    public final static int INITIAL_INDEX = 0;
    /**
     * This is true only when the "source" argument equals "trChange". While it is set, the loader
     * is kept visible after the config loads and the toolbar shows a cross action;
     * scrollToSelectedTime resets it to false.
     */
    public boolean isTrChange = false;
    /**
     * This comes from the "table_finder_data" argument, which is read only when a "source" key is
     * also present. When it is non-null, the date, party and time preselection is enabled.
     */
    public TableFinderData tableFinderData;
    /**
     * This is set in onAttach only if the host context implements CheckAvailabilityCommunicator,
     * and stays null otherwise; it is a separate field from the inherited communicator used in
     * onViewInflated.
     */
    public CheckAvailabilityCommunicator communicator2;
    /**
     * This stays empty unless the source is "trChange", in which case it holds that value.
     */
    public String sourceName = "";

    @Override
    public void onViewInflated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewInflated(view, savedInstanceState);

        parentFragment = this;
        // All three observers are tied to the view lifecycle, so they stop receiving updates once
        // the view is destroyed.
        bookingViewModel.partySlotsLiveData
                .observe(getViewLifecycleOwner(), new PartySlotsObserver(this));

        bookingViewModel.availabilityLiveData
                .observe(getViewLifecycleOwner(), new DimmiAvailabilityObserver(this));

        bookingViewModel.notesLiveData
                .observe(getViewLifecycleOwner(), new CheckAvailabilityNotesObserver(this));

        Bundle bundle = getArguments();
        // The "table_finder_data" argument is only looked at inside this branch, so a bundle
        // without a "source" key leaves tableFinderData null even if it carries that data.
        if(bundle !=null && bundle.containsKey("source")){
            if(bundle.getString("source").equals("trChange")){
                isTrChange = true;
                sourceName = bundle.getString("source");
            }
            if(bundle.containsKey("table_finder_data")){
                tableFinderData = (TableFinderData) bundle.getSerializable("table_finder_data");
            }
        }
        // In "trChange" mode the back and home buttons are hidden and replaced by a cross action
        // icon whose clicks go to DimmiClickListener; this is skipped when no communicator is
        // available.
        if (isTrChange) {
            if (communicator != null) {
                communicator.getToolbarHelper().setBackButtonVisible(false);
                communicator.getToolbarHelper().setHomeButtonVisible(false);
                communicator.setActionIcon(ResourceUtils.getString(R.string.iconfont_cross));
                communicator.showActionIcon();
                communicator.setActionClickListener(new DimmiClickListener(this));
            }
        }
    }

    @Override
    public final void loadAvailability() {
        // The observer is attached before fetchConfig at the end of the method so that the fetch's
        // states reach it.
        bookingViewModel.configLiveData.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<Resource<ConfigResponse>>() {
            @Override
            public void onChanged(Resource<ConfigResponse> configResponseResource) {
                if (configResponseResource != null) {
                    switch (configResponseResource.status) {
                        case LOADING:
                            setLoaderVisibility(View.VISIBLE);
                            break;

                        case SUCCESS:
                            config = configResponseResource.data;
                            if (config == null)
                                break;

                            saveUserFromConfig(config);

                            if (config.getRestaurantNotice() != null && !config.getRestaurantNotice().isEmpty()) {
                                showResNotice(config.getRestaurantNotice());
                            }

                            // Each country field is overwritten only when the config supplies a
                            // non-null value, so values already held survive a partial config.
                            if (!isModify) {
                                if(config.getPhoneIsoCode() !=null)
                                    countryCode = config.getPhoneIsoCode();
                                if(config.getPhoneCountryId() != null)
                                    countryId = config.getPhoneCountryId();
                                if(config.getCountryFlagUrl()!=null)
                                    countryFlag = config.getCountryFlagUrl();
                            }

                            // This defaults to 30; a non-empty non-numeric value makes parseInt
                            // throw NumberFormatException.
                            int maxAdvanceReservation = 30;
                            if (config.getMaxAdvanceReservation() != null && !config.getMaxAdvanceReservation().isEmpty()) {
                                maxAdvanceReservation = Integer.parseInt(config.getMaxAdvanceReservation());
                            }

                            slotHelper.defaultMinPartySize = config.getDefaultMinPartySize();
                            slotHelper.defaultMaxPartySize = config.getDefaultMaxPartySize();
                            slotHelper.setMaxAdvanceReservation(maxAdvanceReservation);

                            setupDateList();
                            // In "trChange" mode the loader stays visible here and is hidden later
                            // by scrollToSelectedTime once the preselection chain finishes.
                            if (!isTrChange)
                                setLoaderVisibility(View.GONE);

                            // The code searches the date adapter's slots for the one that falls on
                            // the same calendar day as the table finder's selected date, read as
                            // dd/MM/yyyy.
                            if (tableFinderData != null && dateRecycler != null
                                    && dateRecycler.getAdapter() != null) {
                                ArrayList<DateSlot> dateSlots = ((DateSlotAdapter) dateRecycler.getAdapter()).slots;
                                // mIndex starts at -1 and is incremented before each comparison,
                                // so on a match it equals that slot's index; a match on the third
                                // slot gives 2. When nothing matches, isFound stays false and
                                // mIndex is not used.
                                int mIndex = -1;
                                boolean isFound = false;
                                for (DateSlot element : dateSlots) {
                                    mIndex++;
                                    Date dateToSet = element.date;
                                    // The same string is parsed on every iteration, so the result
                                    // is identical each time; if parsing yields null, isSameDay
                                    // stays false and no slot matches.
                                    Date dateSelectedFromList = TimeUtils.parseDate("dd/MM/yyyy",
                                            tableFinderData.getSelectedDate());
                                    // same calendar day: equal year and day of year
                                    boolean isSameDay = false;
                                    if (dateToSet != null && dateSelectedFromList != null) {
                                        Calendar first = Calendar.getInstance();
                                        first.setTime(dateToSet);
                                        Calendar second = Calendar.getInstance();
                                        second.setTime(dateSelectedFromList);
                                        // Only the year and day-of-year are compared, in the
                                        // default calendar, so a morning time and an evening time
                                        // on the same day still match.
                                        isSameDay = first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                                                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
                                    }
                                    if (isSameDay) {
                                        isFound = true;
                                        break;
                                    }
                                }

                                if (isFound) {
                                    ((DateSlotAdapter) dateRecycler.getAdapter()).selectedPosition = mIndex;
                                    dateRecycler.getAdapter().notifyDataSetChanged();
                                    dateRecycler.post(new ScrollToPositionRunnable(DimmiCheckAvailabilityFragment.this, mIndex, dateSlots));
                                }
                            } else if (tableFinderData != null) {
                                // When table finder data exists but the date list or its adapter
                                // is missing, the loader is set to INVISIBLE rather than GONE.
                                setLoaderVisibility(View.INVISIBLE);
                            }
                            break;
                        case ERROR:
                            setLoaderVisibility(View.GONE);
                            break;
                    }
                } else {
                    // A null resource shows the no-content state.
                    showNoContent();
                }

            }
        });

        bookingViewModel.fetchConfig(Integer.toString(restaurant.getId()));
    }

    @Override
    public void onDateSelected(Date date) {
        if (date != null) {
            selectedDate = TimeUtils.formatDate("dd/MM/yyyy", date);
            partySlots = slotHelper.getPartySlots();
            setupPartyList();
            // After the party list is rebuilt, the stored party size, if there is one, is
            // preselected.
            if (tableFinderData != null && tableFinderData.getPartySize() != null) {
                scrollToPartySlot(tableFinderData.getPartySize());
            }
        }
    }

    /**
     * This finds the party slot whose size equals partySize parsed as an int; a non-numeric string
     * throws NumberFormatException. On a match, the slot is selected and ScrollToPartySlot is
     * posted, which scrolls to it and then reports it to partySlotCallback. Without a guest list
     * adapter, the loader is hidden instead.
     */
    public final void scrollToPartySlot(String partySize) {
        if (guestRecycler != null && guestRecycler.getAdapter() != null) {
            ArrayList<PartySlot> slots = ((PartySlotAdapter) guestRecycler.getAdapter()).partySlots;
            // As in the date search, the index is incremented before comparing, so it holds the
            // matching slot's position when the loop breaks.
            int mIndex = -1;

            boolean isFound = false;
            for (PartySlot element : slots) {
                mIndex++;
                if (element.getPartySize() == Integer.parseInt(partySize)) {
                    isFound = true;
                    break;
                }
            }
            if (isFound) {
                ((PartySlotAdapter) guestRecycler.getAdapter()).selectedPosition = mIndex;
                guestRecycler.getAdapter().notifyDataSetChanged();
                guestRecycler.post(new ScrollToPartySlot(DimmiCheckAvailabilityFragment.this, mIndex, slots));
            }
        } else {
            loaderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPartySelected(PartySlot partySlot) {
        // Choosing a party triggers an availability call of type PARTY.
        callCheckAvailability(CheckAvailabilityCallType.PARTY);

    }

    @Override
    public final void onTimeSelected(DealSlot dealSlot){
        // Choosing a time slot triggers an availability call of type TIMESLOTS.
        callCheckAvailability(CheckAvailabilityCallType.TIMESLOTS);
    }

    @Override
    public final void onSheetAnimationEnd() {
            // When the sheet animation ends, an availability call of type TIME is made.
            callCheckAvailability(CheckAvailabilityCallType.TIME);
    }

    @Override
    public void onRefreshRequired() {
        // A refresh only shows the loading sheet.
        showLoadingSheet();

    }

    /**
     * This needs tableFinderData to be non-null whenever the time list has an adapter, because it
     * is dereferenced there. The stored selected time is preferred, and the default time is used
     * when the selected time is null or empty. Slots are matched by exact string equality, so
     * "7:00 PM" does not match "19:00".
     */
    public final void scrollToSelectedTime() {
        if (timeRecycler != null && timeRecycler.getAdapter() != null) {

            if (timeRecycler != null && timeRecycler.getAdapter() != null) {
                ArrayList<DealSlot> dealSlots = ((DealSlotAdapter) timeRecycler.getAdapter()).partySlot.getDealSlots();
                String timeToSet = "";

                if (!TextUtils.isEmpty(tableFinderData.getSelectedTime()))
                    timeToSet = tableFinderData.getSelectedTime();
                else
                    timeToSet = tableFinderData.getDefaultTime();

                int mIndex = -1;
                boolean isFound = false;
                for (DealSlot element : dealSlots) {
                    mIndex++;
                    String timeRec = element.getTime();
                    if (timeRec.equals(timeToSet)) {
                        isFound = true;
                        break;
                    }
                }

                // The matching slot is marked and the list refreshed; ScrollToTimeSlot then
                // scrolls to it and reports it to timeSlotCallback.
                if (isFound) {
                    ((DealSlotAdapter) timeRecycler.getAdapter()).selectedPosition = mIndex;
                    timeRecycler.getAdapter().notifyDataSetChanged();
                    timeRecycler.post(new ScrollToTimeSlot(DimmiCheckAvailabilityFragment.this, mIndex, dealSlots));
                }
            }
        }

        // This runs whether or not a time was found or the list existed, which ends the
        // preselection by hiding the loader and leaving "trChange" mode.
        loaderLayout.setVisibility(View.GONE);
        isTrChange = false;
    }

    @Override
    public final boolean onBackPressed() {
        // This always returns false after hiding the keyboard.
        KeyboardUtils.hideKeyboard(getActivity());
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // communicator2 is set only when the host implements the interface, and otherwise keeps
        // its previous value.
        if (context instanceof CheckAvailabilityCommunicator) {
            this.communicator2 = (CheckAvailabilityCommunicator) context;
        }
    }
}
