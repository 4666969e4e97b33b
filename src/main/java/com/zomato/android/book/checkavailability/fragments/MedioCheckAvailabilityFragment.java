/*
 * Drives a check-availability screen where slots for all dates are requested up front and party
 * sizes are built locally from them. On inflation it observes the view model's date slots, passing
 * this fragment to the observer, and requests them. populateSlots takes the chosen date's deal
 * slots and builds one party slot per size. It fills the horizontal guest and time lists,
 * preselects a size and a time, and in modify mode restores the booked size and time once.
 * loadAvailability separately observes and fetches the config, which sets the loader, the notice
 * and the phone country fields, while the selection callbacks switch Next on or off.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.adapters.DealSlotAdapter;
import com.zomato.android.book.adapters.PartySlotAdapter;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.MedioDataModel;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.network.Resource;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class MedioCheckAvailabilityFragment extends CheckAvailabilityFragment
    implements CheckAvailabilityFragment.SlotSelectionListener {

  /**
   * True from a LOADING config response until a SUCCESS, ERROR or null response is handled in
   * loadAvailability.
   */
  public boolean isLoading;
  /**
   * When true, a successful or empty config response leaves the loader shown instead of hiding it.
   */
  public boolean keepLoaderVisible;

  @Override
  public void onViewInflated(@NotNull View view, Bundle savedInstanceState) {
    super.onViewInflated(view, savedInstanceState);
    requestLayout.setVisibility(View.VISIBLE);
    parentFragment = this;
    medioFragment = this;
    // The observer is bound to the view lifecycle and is attached before the date-slot request is
    // made.
    bookingViewModel
        .dateSlots
        .observe(getViewLifecycleOwner(), new DateSlotsObserver2(this));
    callCheckAvailability(
        CheckAvailabilityCallType.DATESLOTS); // loading slots for all dates
  }

  @Override
  public boolean onBackPressed() {
    KeyboardUtils.hideKeyboard(getActivity());
    // Returns false so the back press is not consumed; only the keyboard is hidden.
    return false;
  }

  @Override
  public void onRefreshRequired() {
    // In the table-finder flow, or without complete details, the user is moved to the next step;
    // otherwise the booking is sent at once, with no loading sheet first.
    if (isTableFinderFlow || !hasAllDetails) {
      proceedToNext(true);
    } else {
      // The modify argument chooses between changing an existing booking and making a new
      // reservation.
      if (arguments.getBoolean("modify")) {
        submitModifyBooking();
      } else {
        reserveTable();
      }
    }
  }

  @Override
  public void onSheetAnimationEnd() {}

  @Override
  public void onDateSelected(Date date) {}

  @Override
  public void onPartySelected(PartySlot slot) {
    timeHeader.setVisibility(View.VISIBLE);
    if (slot.getDealSlots() != null && !slot.getDealSlots().isEmpty()) { // we have slots for this particular date
      setEmptyTimeVisibility(false);
      timeRecycler.setVisibility(View.VISIBLE);

    } else {
      setEmptyTimeVisibility(true);
    }

    // Next is only switched on here, never off, and only when a time has already been chosen.
    if (!Strings.isEmpty(selectedTime)) {
      setNextEnabled(true);
    }
  }

  @Override
  public void onTimeSelected(DealSlot slot) {
    // A party size below 1 means no size is chosen, so picking a time alone cannot enable Next.
    if (partySize < 1) {
      setNextEnabled(false);
    } else {
      setNextEnabled(true);
    }
  }

  /**
   * With a non-null model the party slots are rebuilt for its selected date; with a null model the
   * party slots already held in the field are shown again.
   */
  public void populateSlots(MedioDataModel dataModel) {
    if (dataModel != null) {
      // selectedDate keeps the dd/MM/yyyy display form, while the lookup below needs yyyy-MM-dd to
      // match the DateSlot dates.
      selectedDate = TimeUtils.formatDate("dd/MM/yyyy", dataModel.selectedDate);

      // Build one party slot per party size, sharing the deal slots of the selected date
      String date = TimeUtils.formatDate("yyyy-MM-dd", dataModel.selectedDate);
      ArrayList<DealSlot> dealSlots = null;
      // The first date slot whose date string matches wins; if none matches, dealSlots stays null
      // and no party slots are built.
      for (DateSlot dateSlot : bookDataManager.dateSlots) {
        if (dateSlot.getDate().equals(date)) {
          dealSlots = dateSlot.getDealSlots();
          break;
        }
      }
      ArrayList<PartySlot> partySlots = null;
      if (dealSlots != null) {
        // The capacity is only sized from the configured min and max, while the loop covers
        // startSlot to endSlot inclusive; for startSlot 2 and endSlot 6 it adds five slots of
        // sizes 2 to 6, and if endSlot is below startSlot the list stays empty.
        partySlots =
            new ArrayList<>(bookDataManager.maxPartySize - bookDataManager.minPartySize + 1);
        for (int size = dataModel.startSlot; size <= dataModel.endSlot; size++) {
          PartySlot partySlot = new PartySlot();
          partySlot.setPartySize(size);
          partySlot.setStatus(1);
          partySlot.setSelected(Boolean.FALSE);
          partySlot.setMessage(null);
          // Every size on the date gets the date's full deal-slot list, status 1 and no selection,
          // so availability is not told apart per size here.
          partySlot.setDealSlots(dealSlots);
          partySlots.add(partySlot);
        }
      }
      // The field is assigned even when the result is null, which clears earlier party slots and
      // leads to the empty guest view below.
      this.partySlots = partySlots;
    }

    guestHeader.setVisibility(View.VISIBLE);

    // Create GuestSlots and store in recyclerView
    if (partySlots == null || partySlots.isEmpty()) {
      guestRecycler.setVisibility(View.GONE);
      guestEmpty.setVisibility(View.VISIBLE);
    } else {
      guestRecycler.setVisibility(View.VISIBLE);
      guestEmpty.setVisibility(View.GONE);
      // Without a context, the guest list gets no layout manager or adapter, and nothing is
      // preselected.
      if (getContext() != null) {
        LinearLayoutManager layoutManager =
            new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        guestRecycler.setLayoutManager(layoutManager);
        guestRecycler.setHasFixedSize(true);

        // The guest listener is also kept in partySlotCallback so that the modify block below can
        // replay a party click.
        MedioGuestListener guestListener = new MedioGuestListener(this, layoutManager);
        partySlotCallback = guestListener;
        PartySlotAdapter adapter =
            new PartySlotAdapter(
                partySlots, dealId, bookingItem, guestListener, new BookingItemClickListener(this));

        int position = 0;
        boolean preSelect = false;

        // Modify mode takes the booked party size; otherwise the previous choice is kept, with a
        // default of 2 guests when there is none.
        if (isModify && bookingDetails != null) {
            lastSelection = String.valueOf(bookingDetails.getPartySize());
        } else {
            if (Strings.isEmpty(lastSelection)) {
                lastSelection = "2";
            }
        }
        // There is no break, so the last match wins; in a list built from the model each size
        // appears once. A match sets the adapter selection, partySize and the scroll position.
        for (int j = 0; j < partySlots.size(); j++) {
          String currentSelection = String.valueOf(partySlots.get(j).getPartySize());

          if (!Strings.isEmpty(currentSelection)
                  && currentSelection.equals(lastSelection)) {
            adapter.selectedPosition = j;
            lastSelection = currentSelection;
            partySize = partySlots.get(j).getPartySize();
            position = j;

            preSelect = true;
          }
        }

        if (preSelect) {
            setNextEnabled(true);
        } else {
            setNextEnabled(preSelect);
        }
        // pendingRefresh records whether a size was preselected, so that the time section enables
        // Next only when both a size and a time are preselected.
        pendingRefresh = preSelect;

        guestRecycler.setAdapter(adapter);

        openTourGuide();

        // scroll guest option into view
        layoutManager.scrollToPositionWithOffset(
            position,
            getCenteredOffset(ResourceUtils.getDimensionPixelSize(R.dimen.guest_scroller_width)));
      }
    }

    if (partySlots != null && !partySlots.isEmpty()) { // dealSlots were fetched
      // Times are always taken from the first party slot; in a list built from the model, every
      // size carries the date's same deal slots.
      PartySlot partySlot = partySlots.get(0);
      timeHeader.setVisibility(View.VISIBLE);

      // Create dealSlots and store in recyclerView
      if (partySlot.getDealSlots() == null || partySlot.getDealSlots().isEmpty()) {
        timeRecycler.setVisibility(View.GONE);
        setEmptyTimeVisibility(true);
      } else {
        timeRecycler.setVisibility(View.VISIBLE);
        setEmptyTimeVisibility(false);

        if (getContext() != null) {
          final LinearLayoutManager layoutManager =
              new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

          timeRecycler.setLayoutManager(layoutManager);
          timeRecycler.setHasFixedSize(true);

          DealSlotAdapter adapter;
          int scrollPosition = 0;
          boolean preSelect = false;
          int availableSlots = partySlot.getDealSlots().size();

          // set up adapter callback
          TimeSlotSelectListener timeListener =
              new TimeSlotSelectListener(
                  this, availableSlots, partySlot, layoutManager);
          // The time listener is kept in timeSlotCallback so that the modify block can replay the
          // booked time click.
          timeSlotCallback = timeListener;

          adapter = new DealSlotAdapter(partySlot, dealId, timeListener, presenter);

          // In modify mode, a raw booking time in yyyy-MM-dd HH:mm:ss form is reduced to its time,
          // e.g. 19:30:00, and stored in lastNote for preselection; if it is absent or fails to
          // parse, lastNote is left as it was.
          if (isModify && bookingDetails != null) {
            String rawTime = "";
            if (bookingDetails.getBookingTime() != null) {
              rawTime = bookingDetails.getBookingTime().getRawDateTime();
            }
            // Format time before selecting
            @SuppressLint("SimpleDateFormat")
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = null;
            try {
              date = format.parse(rawTime);
            } catch (ParseException e) {
              e.printStackTrace();
            }

            String time = date != null ? new SimpleDateFormat("HH:mm:ss").format(date) : "";
            if (!Strings.isEmpty(time)) {
              lastNote = time;
            }
          }

          if (Strings.isEmpty(lastNote)) { // no previously selected slot
            // Picks the first available slot whose hour, the text before the first colon, lies
            // from 0 to 23; for 19:30:00 the hour is 19, so that slot is chosen. If no slot
            // qualifies, nothing is preselected and scrolling stays at slot 0.
            for (int i = 0; i < availableSlots; i++) {
              DealSlot currentSlot = partySlot.getDealSlots().get(i);

              if (currentSlot.isSlotAvailable()) {
                String time = currentSlot.getTime();
                String hourString = time.substring(0, time.indexOf(":"));
                int hour = Integer.parseInt(hourString);

                if (hour >= 0 && hour < 24) { // valid time slot
                  adapter.selectedPosition = i;

                  selectedTime = time;
                  displayTime =
                      partySlot.getDealSlots().get(i).getDisplayTime();

                  preSelect = true;
                  scrollPosition = i;
                  // lastNote remembers the chosen time, so a later rebuild reselects the same time
                  // when it is offered.
                  lastNote = selectedTime;
                  break;
                }
              }
            }
          } else { // preselect previously selected slot if available on this date
            for (int i = 0; i < availableSlots; i++) {
              String issue = partySlot.getDealSlots().get(i).getTime();
              // This is an exact string match, so lastNote must use the same form as the slot
              // times, such as HH:mm:ss.
              if (issue.equals(lastNote)) {
                adapter.selectedPosition = i;

                selectedTime = issue;
                displayTime =
                    partySlot.getDealSlots().get(i).getDisplayTime();

                preSelect = true;
                scrollPosition = i;
                lastNote = selectedTime;
                break;
              }
            }
          }

          timeRecycler.setAdapter(adapter);

          openTourGuide();

          // Next is enabled only if a size was preselected earlier in this call and a time was
          // preselected just now; otherwise it stays off until the user picks.
          if (pendingRefresh && preSelect) {
            setNextEnabled(true);
          } else {
            setNextEnabled(false);
          }

          int position = -1;
          // Only an open slot (status 1) is scrolled to; from index 2 on it uses the date scroller
          // offset, while indices 0 and 1 scroll flush to the start.
          if (partySlot.getDealSlots().get(scrollPosition).getStatus() == 1) {
            if ((scrollPosition - 1 > 0)) {
              layoutManager.scrollToPositionWithOffset(scrollPosition, getDateScrollerOffset());
            } else {
              layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
            }

            scrollPosition = 0;
            position = -1;
          } else if (partySlot.getDealSlots().get(scrollPosition).getStatus() != 1) {
            position = -1;
          }

          if (preSelect && position != -1) {
            // scroll time option into view
            layoutManager.scrollToPositionWithOffset(position, 0);
          }
        }
      }
      // Restores the booking being modified: it reselects the booked size and opens it and the
      // booked time (status 1). It replays both clicks through the stored callbacks and scrolls
      // them into view, and clearing isModify at the end makes later rebuilds use normal
      // preselection.
      if (isModify) {
        int newPartyPosition = -1;
        for (int i = 0; i < (partySlots.size()); i++) {
          if (partySlots.get(i).getPartySize().equals(bookingDetails.getPartySize())) {
            newPartyPosition = i;

            partySlots.get(i).setStatus(1);

            // Reuses the guest adapter installed above, pointing it at this list with the booked
            // size selected.
            PartySlotAdapter partySlotAdapter =
                (PartySlotAdapter) guestRecycler.getAdapter();

            // Reset partySlots
            partySlotAdapter.selectedPosition = newPartyPosition;
            partySlotAdapter.previousSelection = null;
            partySlotAdapter.partySlots = partySlots;
            partySlotAdapter.notifyDataSetChanged();
            break;
          }
        }
        if (newPartyPosition != -1) {
          PartySlot newPartySlot = partySlots.get(newPartyPosition);
          partySlotCallback.onPartySlotClicked(newPartySlot);

          ((LinearLayoutManager) guestRecycler.getLayoutManager())
              .scrollToPositionWithOffset(newPartyPosition, 0);

          int newDealPosition = -1;

          // Format string to select mapped date
          String time = TimeUtils.formatDate("HH:mm:ss", bookingDate);

          // Looks for the deal slot whose time equals bookingDate formatted as HH:mm:ss, e.g.
          // 20:00:00.
          for (int i = 0; i < newPartySlot.getDealSlots().size(); i++) {
            if (newPartySlot
                .getDealSlots()
                .get(i)
                .getTime()
                .equals(time)) { // formats match set deal pos
              newDealPosition = i;

              DealSlot newDealSlot = newPartySlot.getDealSlots().get(i);
              newDealSlot.setStatus(1);

              // Removing and re-adding at index i keeps the list order and puts the status-1 slot
              // back in the same place.
              newPartySlot.getDealSlots().remove(i);
              newPartySlot.getDealSlots().add(i, newDealSlot);

              // Reset timeslots
              DealSlotAdapter dealSlotAdapter =
                  (DealSlotAdapter) timeRecycler.getAdapter();
              dealSlotAdapter.selectedPosition = newDealPosition;
              dealSlotAdapter.dealKey = dealId;
              dealSlotAdapter.partySlot = newPartySlot;
              dealSlotAdapter.notifyItemChanged(newDealPosition);

              break;
            }
          }
          if (newDealPosition != -1) {
            // Replaying the click runs the time listener's usual selection handling for the booked
            // time.
            timeSlotCallback.onTimeSlotClicked(newPartySlot.getDealSlots().get(newDealPosition));

            ((LinearLayoutManager) timeRecycler.getLayoutManager())
                .scrollToPositionWithOffset(newDealPosition, 0);
          }
        }
        isModify = false;
      }
    }
  }

  @Override
  public void loadAvailability() {
    // The config observer is tied to the view lifecycle; the fetch below uses the booking item's
    // id as a string.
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
                              isLoading = true;
                              break;

                            case SUCCESS:
                              config = resource.data;

                              // With null data, loading ends before returning from the switch.
                              if (config == null) {
                                isLoading = false;
                                if (!keepLoaderVisible) {
                                  setLoaderVisibility(View.GONE);
                                }
                                return;
                              }

                              saveUserFromConfig(config);

                              if (config.getRestaurantNotice() != null
                                      && !config.getRestaurantNotice().isEmpty()) {
                                // Show notice
                                showResNotice(config.getRestaurantNotice());
                              }

                              // When modifying, the phone country fields keep the values they
                              // already hold.
                              if (!isModify) {
                                countryCode = config.getPhoneIsoCode();
                                countryId = config.getPhoneCountryId();
                                countryFlag = config.getCountryFlagUrl();
                              }

                              isLoading = false;

                              if (!keepLoaderVisible) {
                                setLoaderVisibility(View.GONE);
                              }

                              break;

                            case ERROR:
                              // Errors hide the loader even when keepLoaderVisible is set.
                              setLoaderVisibility(View.GONE);
                              isLoading = false;
                              break;
                          }
                        } else {
                          // A null resource ends loading and shows the no-content state without
                          // changing the loader.
                          isLoading = false;
                          showNoContent();
                        }
                      }
                    });

    bookingViewModel.fetchConfig(Integer.toString(bookingItem.getId()));
  }
}
