/*
 * Check-availability screen that loads the restaurant's booking config, then lets the user pick a
 * date, a party size, a session and a time before booking. onViewInflated binds the session views
 * and attaches a booking observer. loadAvailability observes the config and then requests it; a
 * successful config seeds slotHelper and builds the date list. Picking a date fills the party
 * list, and picking a party shows the config's sessions and disables "next" until onTimeSelected
 * stores a deal slot. When the sheet animation ends, the "modify" argument chooses between
 * modifying a booking and reserving a new one.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.adapters.SessionAdapter;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.network.Resource;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class BookATableCheckAvailabilityFragment extends CheckAvailabilityFragment implements CheckAvailabilityFragment.SlotSelectionListener {

    public static final int INITIAL_VALUE = 0;

    // BAT session slots
    public NitroTextView sessionHeaderView;
    /**
     * These views are assigned in onViewInflated, and hideSlotViews and onPartySelected
     * dereference them, so neither may run before the view is inflated.
     */
    public RecyclerView sessionRecyclerView;
    public NitroTextView sessionEmptyView;

    @Override
    public final void onViewInflated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewInflated(view, savedInstanceState);

        // The lookups run after the super call so the parent's view setup comes first.
        sessionHeaderView = rootView.findViewById(R.id.tv_session_header);
        sessionRecyclerView = rootView.findViewById(R.id.rv_session);
        sessionEmptyView = rootView.findViewById(R.id.tv_session_empty);

        parentFragment = this;
        bookingViewModel.bookingLiveData.observe(getViewLifecycleOwner(), new BookATableObserver(this));
    }

    @Override
    public final void loadAvailability() {
        // The observer is attached before fetchConfig at the end of this method, so the fetch's
        // loading, success and error states reach it; it lives as long as the view lifecycle.
        bookingViewModel.configLiveData.observe(this.getViewLifecycleOwner(), new androidx.lifecycle.Observer<Resource<ConfigResponse>>() {
            @Override
            public void onChanged(Resource<ConfigResponse> configResponseResource) {
                if (configResponseResource != null) {
                    // LOADING shows the loader, SUCCESS applies the config, and ERROR only hides
                    // the loader; a null resource shows the no-content state instead.
                    switch (configResponseResource.status) {
                        case LOADING:
                            setLoaderVisibility(View.VISIBLE);
                            break;

                        case SUCCESS:
                            config = configResponseResource.data;
                            // With no data nothing further happens, so the loader keeps whatever
                            // visibility LOADING gave it.
                            if (config == null)
                                break;

                            saveUserFromConfig(config);

                            if (config.getRestaurantNotice() != null && !config.getRestaurantNotice().isEmpty()) {
                                showResNotice(config.getRestaurantNotice());
                            }

                            // When modifying an existing booking, the country code, id and flag
                            // already held are kept rather than taken from the config.
                            if (!isModify) {
                                countryCode = config.getPhoneIsoCode();
                                countryId = config.getPhoneCountryId();
                                countryFlag = config.getCountryFlagUrl();
                            }

                            // This falls back to 30 when the config value is missing or empty;
                            // "45" gives 45, and a non-numeric string makes parseInt throw
                            // NumberFormatException.
                            int maxAdvanceReservation = 30;
                            if (config.getMaxAdvanceReservation() != null && !config.getMaxAdvanceReservation().isEmpty()) {
                                maxAdvanceReservation = Integer.parseInt(config.getMaxAdvanceReservation());
                            }

                            // Without a slot type, processing stops before slotHelper and the date
                            // list are set up, and the loader stays visible.
                            if (config.getSlotType() == null)
                                break;

                            // The party-size limits and the advance window are set on slotHelper
                            // before the date list is built.
                            slotHelper.defaultMinPartySize = config.getDefaultMinPartySize();
                            slotHelper.defaultMaxPartySize = config.getDefaultMaxPartySize();
                            slotHelper.setMaxAdvanceReservation(maxAdvanceReservation);

                            setupDateList();
                            setLoaderVisibility(View.GONE);

                            break;
                        case ERROR:
                            setLoaderVisibility(View.GONE);
                            break;
                    }
                } else {
                    // A null resource, as opposed to an ERROR status, shows the no-content state.
                    showNoContent();
                }

            }
        });

        // The restaurant id is sent as its decimal string.
        bookingViewModel.fetchConfig(Integer.toString(restaurant.getId()));
    }

    @Override
    public final void hideSlotViews() {
        // The session header and list are hidden in addition to the base views; sessionEmptyView
        // keeps its current visibility.
        super.hideSlotViews();
        sessionHeaderView.setVisibility(View.GONE);
        sessionRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void onDateSelected(Date date) {
        if (date != null) {
            // A null date is ignored. Otherwise the date is stored as a zero-padded
            // day/month/four-digit-year string, and the party list is rebuilt from slotHelper.
            selectedDate = TimeUtils.formatDate("dd/MM/yyyy", date);
            partySlots = slotHelper.getPartySlots();
            setupPartyList();
        }
    }

    @Override
    public final void onPartySelected(PartySlot slot) {
        // Choosing a party clears the time views and disables "next", so a time has to be chosen
        // again through onTimeSelected before the user can proceed.
        timeHeader.setVisibility(View.GONE);
        timeRecycler.setVisibility(View.GONE);
        timeEmpty.setVisibility(View.GONE);
        setNextEnabled(false);

        // check for session layout
        sessionHeaderView.setVisibility(View.VISIBLE);

        // A null config is treated like a config without sessions and shows the empty view.
        if (config == null ||
                (config.getSlotSessions() == null || config.getSlotSessions().isEmpty())) {
            sessionRecyclerView.setVisibility(View.GONE);
            sessionEmptyView.setVisibility(View.VISIBLE);
        }
        else {
            sessionRecyclerView.setVisibility(View.VISIBLE);
            sessionEmptyView.setVisibility(View.GONE);
            // The adapter is only set while a context is available; without one, the list is made
            // visible but keeps its previous adapter.
            if (getContext() != null) {
                LinearLayoutManager linearLayoutManager =
                        new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                sessionRecyclerView.setLayoutManager(linearLayoutManager);
                sessionRecyclerView.setHasFixedSize(true);
                // Session picks made in the adapter are reported back to this fragment through
                // SessionResultListener.
                SessionResultListener listener = new SessionResultListener(this);
                sessionRecyclerView.setAdapter(new SessionAdapter(config.getSlotSessions(), listener));
            }
        }

    }

    @Override
    public final void onTimeSelected(DealSlot dealSlot) {
        // The chosen deal slot is kept on slotHelper for the booking, and "next" becomes enabled.
        slotHelper.selectedDealSlot = dealSlot;
        setNextEnabled(true);
    }

    @Override
    public final void onSheetAnimationEnd() {
        // If the "modify" argument is true, the existing booking is submitted as modified;
        // otherwise a new table reservation is made.
        if (arguments.getBoolean("modify"))
            submitModifyBooking();
        else
            reserveTable();
    }

    @Override
    public final void onRefreshRequired() {
        // In the table-finder flow, or while details are missing, this moves on through
        // proceedToNext(true); otherwise it shows the loading sheet.
        if (isTableFinderFlow || !hasAllDetails) {
            proceedToNext(true);
        } else {
            showLoadingSheet();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // This always returns false after hiding the keyboard.
        KeyboardUtils.hideKeyboard(getActivity());
        return false;
    }
}
