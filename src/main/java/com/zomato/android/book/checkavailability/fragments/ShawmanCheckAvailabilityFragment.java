/*
 * Drives a check-availability screen whose dates come from the restaurant config and whose times
 * come either straight away or after a session is chosen. loadAvailability observes and fetches
 * the config; on success it stores the slot type and the party-size limits, builds the date slots
 * and fills the date list. Choosing a date rebuilds the party slots. Choosing a party size either
 * shows the config's sessions or requests availability, and the returned booking slots go to the
 * observer registered in onViewInflated. Submitting first shows a loading sheet, and the end of
 * its animation sends the booking.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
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

public class ShawmanCheckAvailabilityFragment extends CheckAvailabilityFragment implements CheckAvailabilityFragment.SlotSelectionListener {

    /**
     * The slot mode from config, compared without regard to case against timeslot and session; it
     * stays null until the config succeeds.
     */
    public String slotType;

    /**
     * Party-size threshold: a partySize at or below it counts as no size chosen.
     */
    public static final int SESSION_DEFAULT_FLAG = 0;
    /**
     * The session views are looked up in onViewInflated and are null before that.
     */
    public NitroTextView sessionHeaderView;
    public RecyclerView sessionRecyclerView;
    public NitroTextView sessionEmptyView;

    @Override
    public void loadAvailability() {
        bookingViewModel
                .configResponse
                .observe(
                        getViewLifecycleOwner(),
                        new Observer<Resource<ConfigResponse>>() {
                            @Override
                            public void onChanged(Resource<ConfigResponse> resource) {
                                if (resource != null) {

                                    switch (resource.status) {

                                        case LOADING:
                                            setLoaderVisibility(View.VISIBLE);
                                            break;

                                        case SUCCESS:
                                            config = resource.data;

                                            // An empty config returns without hiding the loader.
                                            if (config == null) {
                                                return;
                                            }

                                            saveUserFromConfig(config);

                                            if (config.getRestaurantNotice() != null
                                                    && !config.getRestaurantNotice().isEmpty()) {
                                                // Show notice
                                                showResNotice(config.getRestaurantNotice());
                                            }

                                            if (!isModify) {
                                                countryCode = config.getPhoneIsoCode();
                                                countryId = config.getPhoneCountryId();
                                                countryFlag = config.getCountryFlagUrl();
                                            }

                                            // The value passed to initDateSlots is 30 by default,
                                            // or the parsed maxAdvanceReservation, so "60" gives
                                            // 60.
                                            int index = 30;
                                            if (config.getMaxAdvanceReservation() != null
                                                    && !config.getMaxAdvanceReservation().isEmpty()) {
                                                index = Integer.parseInt(config.getMaxAdvanceReservation());
                                            }

                                            slotType = config.getSlotType();

                                            // Without a slot type the date list is never set up,
                                            // and the loader stays visible.
                                            if (slotType == null) {
                                                return;
                                            }

                                            // The party-size limits are stored on the data manager
                                            // before the date slots and the date list are built.
                                            bookDataManager.minPartySize = config.getDefaultMinPartySize();
                                            bookDataManager.maxPartySize = config.getDefaultMaxPartySize();
                                            bookDataManager.initDateSlots(index);

                                            setupDateList();
                                            setLoaderVisibility(View.GONE);

                                            break;

                                        case ERROR:
                                            // Errors hide the loader but set up no dates.
                                            setLoaderVisibility(View.GONE);
                                            break;
                                    }
                                } else {
                                    // A null resource shows the no-content state.
                                    showNoContent();
                                }
                            }
                        });

        bookingViewModel.fetchConfig(Integer.toString(bookingItem.getId()));
    }

    @Override
    public void onViewInflated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewInflated(view, savedInstanceState);
        sessionHeaderView = rootView.findViewById(R.id.tv_session_header);
        sessionRecyclerView = rootView.findViewById(R.id.rv_session);
        sessionEmptyView = rootView.findViewById(R.id.tv_session_empty);
        parentFragment = this;
        // Booking slots from availability calls are handled by this observer, which is bound to
        // the view lifecycle.
        bookingViewModel.bookingSlots.observe(getViewLifecycleOwner(), new ShawmanAvailabilityObserver(this));
    }

    @Override
    public void onRefreshRequired() {
        // Otherwise only the loading sheet is shown, and the booking is sent from
        // onSheetAnimationEnd.
        if (isTableFinderFlow || !hasAllDetails) {
            proceedToNext(true);
        } else {
            showLoadingSheet();
        }
    }

    @Override
    public void onSheetAnimationEnd() {
        // Runs after the loading sheet animation; the modify argument chooses between changing the
        // existing booking and making a new reservation.
        if (arguments.getBoolean("modify")) {
            submitModifyBooking();
        } else {
            reserveTable();
        }
    }

    @Override
    public boolean onBackPressed() {
        KeyboardUtils.hideKeyboard(getActivity());
        // Returns false so the back press is not consumed.
        return false;
    }

    @Override
    public void onDateSelected(Date date) {
        // A null date is ignored; otherwise the party slots are rebuilt for the new date before
        // availability is considered.
        if (date != null) {
            selectedDate = TimeUtils.formatDate("dd/MM/yyyy", date);
            partySlots = bookDataManager.createPartySlots();

            // A partySize of 0 or less only lists the guests. For a positive size, availability is
            // fetched only in timeslot mode or once a session is chosen.
            if (partySize <= SESSION_DEFAULT_FLAG) {
                setupPartyList();
            } else {
                if ("timeslot".equalsIgnoreCase(slotType) || slotSession != null) {
                    callCheckAvailability(CheckAvailabilityCallType.SESSION);
                }
            }
        }
    }

    @Override
    public void onPartySelected(PartySlot partySlot) {
        // In session mode with no session chosen, the time views are hidden, Next is disabled and
        // the config's sessions are listed, so availability waits for a session pick.
        if ("session".equalsIgnoreCase(slotType) && slotSession == null) {
            timeHeader.setVisibility(View.GONE);
            timeRecycler.setVisibility(View.GONE);
            timeEmpty.setVisibility(View.GONE);
            setNextEnabled(false);
            sessionHeaderView.setVisibility(View.VISIBLE);

            // populate sessions
            if (config == null || (config.getSlotSessions() == null || config.getSlotSessions().isEmpty())) {
                sessionRecyclerView.setVisibility(View.GONE);
                sessionEmptyView.setVisibility(View.VISIBLE);
            } else {
                sessionRecyclerView.setVisibility(View.VISIBLE);
                sessionEmptyView.setVisibility(View.GONE);

                if (getContext() != null) {
                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

                    sessionRecyclerView.setLayoutManager(layoutManager);
                    sessionRecyclerView.setHasFixedSize(true);
                    SessionAdapter adapter = new SessionAdapter(config.getSlotSessions(), new ShawmanSessionCallback(this));
                    sessionRecyclerView.setAdapter(adapter);
                }
            }
        } else {
            // Reads the partySize field, not the passed slot; at 0 or below nothing is fetched.
            if (partySize > SESSION_DEFAULT_FLAG) {
                callCheckAvailability(CheckAvailabilityCallType.SESSION);
            }
        }
    }

    @Override
    public void onTimeSelected(DealSlot dealSlot) {
        // The chosen deal slot is stored on the data manager, and any time choice enables Next.
        bookDataManager.dealSlot = dealSlot;
        setNextEnabled(true);
    }

    @Override
    public void hideSlotViews() {
        // Extends the base hiding to the session header and session list.
        super.hideSlotViews();
        sessionHeaderView.setVisibility(View.GONE);
        sessionRecyclerView.setVisibility(View.GONE);
    }
}
