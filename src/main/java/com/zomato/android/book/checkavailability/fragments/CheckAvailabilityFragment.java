/*
 * Base of the booking check-availability screen. onViewInflated reads the restaurant, the modify,
 * reserve-again and table-finder flags and the booking details from the arguments, and binds the
 * date, guest and time rows and the Next button. It then builds the dining-preference repository
 * and BookingViewModel, observes add-booking replies and calls the subclass's loadAvailability.
 * The rows are drawn by setupDateList, setupPartyList and setupTimeSlots from public fields that
 * observers and listeners built with this fragment also write, as BookATableObserver does with
 * partySlots. callCheckAvailability, proceedToNext, reserveTable and submitModifyBooking all read
 * the same selection fields.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.android.book.activities.AddBookingDetails;
import com.zomato.android.book.activities.ZBaseBackActivity;
import com.zomato.android.book.adapters.DateSlotAdapter;
import com.zomato.android.book.adapters.DealSlotAdapter;
import com.zomato.android.book.adapters.PartySlotAdapter;
import com.zomato.android.book.checkavailability.fragments.communicator.ActivityCommunicator;
import com.zomato.android.book.data.BookDataManager;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.AddBookingRequest;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.CheckAvailabilityRequest;
import com.zomato.android.book.models.Conditions;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.Mapping;
import com.zomato.android.book.models.MedioDataModel;
import com.zomato.android.book.models.ModifyBookingRequest;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.models.SlotSession;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.android.book.viewmodels.BookingViewModel;
import com.zomato.android.book.viewmodels.ZBookingViewModelFactory;
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks;
import com.zomato.android.zcommons.fragment.LazyStubFragment;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Shared check-availability screen: a date row, a guest row and a time row, filled from the
 * restaurant's booking provider. Subclasses load the provider's config and react to the
 * selections; this class owns the views, the selection state and the booking calls.
 */
public abstract class CheckAvailabilityFragment extends LazyStubFragment implements ActivityCallbacks {

    /** Which part of the screen an availability request is for; picks the LiveData of the reply. */
    public enum CheckAvailabilityCallType {
        /**
         * In showNoContentView, DATE and DATESLOTS empty the date row and hide the rows below it.
         * PARTY empties only the guest row, and every other value, SESSION included, empties the
         * time row.
         */
        SESSION, DATE, DATESLOTS, PARTY, TIME, TIMESLOTS
    }

    /** Receives the date, guest and time choices of the three rows. */
    public interface SlotSelectionListener {
        void onDateSelected(Date date);

        void onPartySelected(PartySlot slot);

        void onTimeSelected(DealSlot slot);
    }

    /** Host callback for the action icon (call sheet toggle). */
    public interface AvailabilityCallback {
        void onSelectionChanged();
    }

    /** Host that owns the toolbar and its action icon. */
    public interface Communicator {
        interface ToolbarHelper {
            void setBackButtonVisible(boolean visible);

            void setHomeButtonVisible(boolean visible);
        }

        ToolbarHelper getToolbarHelper();

        void setActionIcon(String icon);

        void showActionIcon();

        void setActionClickListener(View.OnClickListener listener);

        void onActionClicked();
    }

    /** Party limits and the picked time for providers that build their slots locally. */
    public static class SlotHelper {
        public final BookDataManager bookDataManager;
        /**
         * Both limits default to 0 until set. They are copied into bookDataManager before every
         * date or party slot build, so a change here applies from the next build on.
         */
        public int defaultMinPartySize;
        public int defaultMaxPartySize;
        public DealSlot selectedDealSlot;

        public SlotHelper(BookDataManager bookDataManager) {
            this.bookDataManager = bookDataManager;
        }

        /** Builds the date slots for the given number of days ahead, with the config's party limits. */
        public void setMaxAdvanceReservation(int days) {
            // The limits are written before initDateSlots so the date slots are built with these
            // values, not whatever bookDataManager held before.
            bookDataManager.minPartySize = defaultMinPartySize;
            bookDataManager.maxPartySize = defaultMaxPartySize;
            bookDataManager.initDateSlots(days);
        }

        /**
         * Each call builds a new list after resetting the limits, so two calls give separate
         * lists.
         */
        public ArrayList<PartySlot> getPartySlots() {
            bookDataManager.minPartySize = defaultMinPartySize;
            bookDataManager.maxPartySize = defaultMaxPartySize;
            return bookDataManager.createPartySlots();
        }
    }

    /** Sends the dining-preference state of the shown dates to tracking. */
    public static class DiningPrefState {
        public void track(BookingDetails bookingDetails, String searchTerm, String offerSearchTerm, int resId) {
            // The label joins order id, search term and offer term with "|". Without
            // bookingDetails the id part is empty, so search term "veg" and an empty offer term
            // give "|veg|"; a null term is written as the text null.
            Jumbo.trackEvent("diningPreference", "check_availability_page", String.valueOf(resId),
                    (bookingDetails != null ? bookingDetails.getOrderId() : "") + "|" + searchTerm + "|" + offerSearchTerm, "availability_shown");
        }
    }

    public View rootView;
    public BookingViewModel bookingViewModel;
    public CheckAvailabilityFragment parentFragment;
    public MedioCheckAvailabilityFragment medioFragment;
    public SlotSelectionListener slotSelectionListener;
    public ConfigResponse config;

    /**
     * After onViewInflated these three point to one Bundle, so a change through one is seen
     * through the others.
     */
    public Bundle arguments;
    public Bundle argsBundle;
    public Bundle extras;
    /**
     * Both hold the same object read from the "res" argument.
     */
    public BookingItemModelData bookingItem;
    public BookingItemModelData restaurant;
    public BookingDetails bookingDetails;
    /**
     * Set only in the modify flow when the booking has a time; otherwise null.
     */
    public Date bookingDate;
    public boolean isModify;
    public boolean isReserveAgain;
    public boolean isTableFinderFlow;
    public boolean hasAllDetails;
    /**
     * Set once a reply or failure has been shown, and cleared while a session request is loading.
     */
    public boolean noContentShown;
    public boolean pendingRefresh;
    public boolean showOccasions;
    /**
     * Sent as the source channel of every availability and booking request.
     */
    public String trackingSource = "check_availability_page";

    /**
     * Taken from BookDataManager.getInstance() when the fragment is constructed; slotHelper below
     * works on this same object.
     */
    public BookDataManager bookDataManager = BookDataManager.getInstance();
    public SlotHelper slotHelper = new SlotHelper(bookDataManager);
    public DiningPrefState diningPrefState = new DiningPrefState();

    public String countryCode;
    public Integer countryId;
    public String countryFlag;

    /**
     * Requests and the next screen use whatever these hold when they are sent, whether or not the
     * user has picked a value yet.
     */
    public String selectedDate = "";
    public String selectedTime = "";
    public String displayTime = "";
    public String lastNote = "";
    public String lastSelection = "";
    /**
     * -1 means no party size is chosen yet. Requests send max(partySize, 0), so -1 goes out as 0
     * while 4 goes out as 4.
     */
    public int partySize = -1;
    /**
     * Written by the session reply in BookATableObserver and read by setupPartyList.
     */
    public ArrayList<PartySlot> partySlots;
    public PartySlot selectedSlot;
    public int selectedSlotIndex = -1;
    public Mapping mapping;
    public SlotSession slotSession;
    public String sessionName;
    public String dealId;
    public Object dealInfo;
    public String selectedSearchTerm = "";
    public String offerSearchTerm = "";
    public String note;
    public ArrayList<Conditions> conditions;

    public MedioDateListener dateSlotCallback;
    public MedioGuestListener partySlotCallback;
    public TimeSlotSelectListener timeSlotCallback;
    public DealSlotAdapter.DealSlotListener presenter;
    public DiningPreferenceRepository diningPreferenceRepository;

    public AvailabilityCallback listener;
    public ActivityCommunicator activityCommunicator;
    public Communicator communicator;

    public NestedScrollView scrollView;
    public View loaderLayout;
    public View requestLayout;
    public View dummyView;
    public View dateContainer;
    public NitroTextView resNotice;
    public RecyclerView dateRecycler;
    public NitroTextView dateEmpty;
    public NitroTextView guestHeader;
    public RecyclerView guestRecycler;
    public NitroTextView guestEmpty;
    public NitroTextView timeHeader;
    public RecyclerView timeRecycler;
    public NitroTextView timeEmpty;
    public ZButtonWithLoader nextButton;

    /**
     * Called last in onViewInflated, after the views, the view model and the add-booking observer
     * are in place.
     */
    public abstract void loadAvailability();

    public abstract void onSheetAnimationEnd();

    public abstract void onRefreshRequired();

    public abstract boolean onBackPressed();

    /** The host asks on back: the screen's own back handling answers. */
    @Override
    public boolean handleBackPress() {
        return onBackPressed();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_check_availability;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Each host interface is taken only if the activity implements it, so listener,
        // activityCommunicator and communicator may each stay null.
        if (context instanceof AvailabilityCallback) {
            listener = (AvailabilityCallback) context;
        }
        if (context instanceof ActivityCommunicator) {
            activityCommunicator = (ActivityCommunicator) context;
        }
        if (context instanceof Communicator) {
            communicator = (Communicator) context;
        }
    }

    @Override
    public void onViewInflated(@NotNull View view, Bundle savedInstanceState) {
        rootView = view;
        // Missing arguments become an empty Bundle, so the reads below return their defaults,
        // false or null, instead of failing.
        arguments = getArguments() != null ? getArguments() : new Bundle();
        argsBundle = arguments;
        extras = arguments;
        // A missing "res" leaves bookingItem null; the request builders then send an empty
        // restaurant id or name.
        bookingItem = (BookingItemModelData) arguments.getSerializable("res");
        restaurant = bookingItem;
        isModify = arguments.getBoolean("modify");
        isReserveAgain = arguments.getBoolean("reserve_again");
        isTableFinderFlow = arguments.getBoolean("table_finder_flow");
        bookingDetails = (BookingDetails) arguments.getSerializable("booking_details");
        // Parsed only when modifying a booking that has a time; new and reserve-again bookings
        // leave bookingDate null.
        if (isModify && bookingDetails != null && bookingDetails.getBookingTime() != null) {
            bookingDate = TimeUtils.parseDate("yyyy-MM-dd HH:mm:ss", bookingDetails.getBookingTime().getRawDateTime());
        }

        scrollView = view.findViewById(R.id.scroll_view);
        loaderLayout = view.findViewById(R.id.loader_layout);
        requestLayout = view.findViewById(R.id.request_layout);
        dummyView = view.findViewById(R.id.dummy_view);
        dateContainer = view.findViewById(R.id.date_container);
        resNotice = view.findViewById(R.id.tv_res_notice);
        dateRecycler = view.findViewById(R.id.rv_date);
        dateEmpty = view.findViewById(R.id.tv_date_empty);
        guestHeader = view.findViewById(R.id.tv_guest_header);
        guestRecycler = view.findViewById(R.id.rv_guest);
        guestEmpty = view.findViewById(R.id.tv_guest_empty);
        timeHeader = view.findViewById(R.id.tv_time_header);
        timeRecycler = view.findViewById(R.id.rv_time);
        timeEmpty = view.findViewById(R.id.tv_time_empty);
        nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new SubmitClickListener(this));
        // Next starts disabled. showNoContentView, hideSlotViews and the session observer's error
        // path each turn it off again.
        setNextEnabled(false);

        // The repository reports back to this fragment through RepositoryListenerAdapter.
        diningPreferenceRepository = new DiningPreferenceRepository(new RepositoryListenerAdapter(this));
        // The view model survives view recreation, but its observer is tied to the view lifecycle
        // and is added anew each time.
        bookingViewModel = new ViewModelProvider(this, new ZBookingViewModelFactory()).get(BookingViewModel.class);
        bookingViewModel.getAddBookingLiveData().observe(getViewLifecycleOwner(), new AddBookingObserver(this));
        loadAvailability();
    }

    /** Refreshes hasAllDetails from the diner saved for bookings (name and phone are required). */
    public void saveUserFromConfig(@NotNull ConfigResponse config) {
        // Both saved values must be non-empty; a saved name with an empty phone gives false.
        hasAllDetails = !TextUtils.isEmpty(BasePreferencesManager.getString("book_user_name", ""))
                && !TextUtils.isEmpty(BasePreferencesManager.getString("book_user_phone", ""));
    }

    /**
     * This setter and the next three check their view first, so calls made before onViewInflated
     * do nothing.
     */
    public void showResNotice(String notice) {
        if (resNotice != null) {
            resNotice.setText(notice);
            resNotice.setVisibility(View.VISIBLE);
        }
    }

    public void setLoaderVisibility(int visibility) {
        if (loaderLayout != null) {
            loaderLayout.setVisibility(visibility);
        }
    }

    public void setDummyVisibility(boolean visible) {
        if (dummyView != null) {
            dummyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setNextEnabled(boolean enabled) {
        if (nextButton != null) {
            nextButton.setButtonEnabled(enabled);
        }
    }

    public void setEmptyTimeVisibility(boolean visible) {
        // Unlike those setters, this reads timeEmpty directly, so it needs the view inflated.
        timeEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the whole scrolling area, not one row as showNoContentView does.
     */
    public void showNoContent() {
        setLoaderVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        noContentShown = true;
    }

    /** A failed request for one row: the rows from that one on are emptied. */
    public void showNoContentView(CheckAvailabilityCallType callType) {
        setLoaderVisibility(View.GONE);
        setNextEnabled(false);
        if (callType == CheckAvailabilityCallType.DATE || callType == CheckAvailabilityCallType.DATESLOTS) {
            dateRecycler.setVisibility(View.GONE);
            dateEmpty.setVisibility(View.VISIBLE);
            // An empty date row also hides the guest and time rows and disables Next.
            hideSlotViews();
        } else if (callType == CheckAvailabilityCallType.PARTY) {
            guestRecycler.setVisibility(View.GONE);
            guestEmpty.setVisibility(View.VISIBLE);
        } else {
            timeHeader.setVisibility(View.VISIBLE);
            timeRecycler.setVisibility(View.GONE);
            setEmptyTimeVisibility(true);
        }
        noContentShown = true;
    }

    public void hideSlotViews() {
        guestHeader.setVisibility(View.GONE);
        guestRecycler.setVisibility(View.GONE);
        guestEmpty.setVisibility(View.GONE);
        timeHeader.setVisibility(View.GONE);
        timeRecycler.setVisibility(View.GONE);
        timeEmpty.setVisibility(View.GONE);
        setNextEnabled(false);
    }

    /** Shows the date row from bookDataManager.dateSlots; a tap goes to the SlotSelectionListener. */
    public void setupDateList() {
        // Skipped while detached, leaving the row's visibility as it was.
        if (getContext() == null) return;
        // The row is shown or hidden from the slots, but the adapter is built even when the list
        // is empty.
        boolean empty = bookDataManager.dateSlots == null || bookDataManager.dateSlots.isEmpty();
        dateRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        dateEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        dateRecycler.setLayoutManager(layoutManager);
        dateRecycler.setHasFixedSize(true);
        dateSlotCallback = new MedioDateListener(this, layoutManager);
        // The dates are not passed here; the adapter gets only dealId and the callback.
        dateRecycler.setAdapter(new DateSlotAdapter(dealId, dateSlotCallback));
    }

    /** Shows the guest row from partySlots, preselecting the current party size. */
    public void setupPartyList() {
        guestHeader.setVisibility(View.VISIBLE);
        // A missing or empty list shows the empty text and returns before any adapter is set, so
        // an earlier adapter stays attached.
        if (partySlots == null || partySlots.isEmpty()) {
            guestRecycler.setVisibility(View.GONE);
            guestEmpty.setVisibility(View.VISIBLE);
            return;
        }
        guestRecycler.setVisibility(View.VISIBLE);
        guestEmpty.setVisibility(View.GONE);
        // When detached, the visibility changes above have already been applied before this
        // return.
        if (getContext() == null) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        guestRecycler.setLayoutManager(layoutManager);
        guestRecycler.setHasFixedSize(true);
        partySlotCallback = new MedioGuestListener(this, layoutManager);
        guestRecycler.setAdapter(new PartySlotAdapter(partySlots, dealId, bookingItem, partySlotCallback, null));
    }

    /** Shows the time row for a party slot. */
    public void setupTimeSlots(PartySlot slot) {
        timeHeader.setVisibility(View.VISIBLE);
        // A null slot, a missing list and an empty list all lead to the empty text, for example a
        // party slot with zero deal slots.
        if (slot == null || slot.getDealSlots() == null || slot.getDealSlots().isEmpty()) {
            timeRecycler.setVisibility(View.GONE);
            setEmptyTimeVisibility(true);
            return;
        }
        timeRecycler.setVisibility(View.VISIBLE);
        setEmptyTimeVisibility(false);
        if (getContext() == null) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        timeRecycler.setLayoutManager(layoutManager);
        timeRecycler.setHasFixedSize(true);
        // The listener is given the number of deal slots, for example 5 for five times, along with
        // the slot and its layout manager.
        timeSlotCallback = new TimeSlotSelectListener(this, slot.getDealSlots().size(), slot, layoutManager);
        timeRecycler.setAdapter(new DealSlotAdapter(slot, dealId, timeSlotCallback, presenter));
    }

    /** Asks the provider for availability of the current selection; the reply comes on the type's LiveData. */
    public void callCheckAvailability(CheckAvailabilityCallType callType) {
        CheckAvailabilityRequest request = new CheckAvailabilityRequest();
        // Without a restaurant the id is sent as an empty string.
        request.setResId(bookingItem != null ? String.valueOf(bookingItem.getId()) : "");
        request.setSlotDate(selectedDate);
        request.setSlotTime(selectedTime);
        request.setGuestCount(Math.max(partySize, 0));
        request.setSourceChannel(trackingSource);
        // Every type carries slot date and time; only DATE also fills the date field.
        if (callType == CheckAvailabilityCallType.DATE) {
            request.setDate(selectedDate);
        }
        request.setCallType(callType);
        bookingViewModel.checkAvailability(request);
    }

    /** Opens the diner-details step with the current selection; showDetails false leaves the screen instead. */
    public void proceedToNext(boolean showDetails) {
        // With showDetails false only the activity communicator is told, if there is one, and no
        // screen opens.
        if (!showDetails) {
            if (activityCommunicator != null) activityCommunicator.onCheckAvailabilityDone();
            return;
        }
        // Copies the arguments so the extras added below do not change this fragment's own Bundle.
        Bundle bundle = new Bundle(arguments);
        bundle.putString("date", selectedDate);
        bundle.putString("time", selectedTime);
        bundle.putString("display_time", displayTime);
        bundle.putInt("party_size", partySize);
        bundle.putString("country_flag", countryFlag);
        bundle.putSerializable("mapping", mapping);
        // The details screen reads the picked date, party size, time and the config's phone country
        // from the booking flow's pending request, under the names its submit sends them as.
        AddBookingRequest pending = ZBaseBackActivity.pendingBookingRequest != null
                ? ZBaseBackActivity.pendingBookingRequest : new AddBookingRequest();
        pending.setCustomerName(selectedDate);
        pending.setRestaurantName(String.valueOf(partySize));
        pending.setPhoneNumber(selectedTime);
        // Without a country code the pending request keeps its earlier values in these two fields.
        // With a code but no id, the duration becomes 0.
        if (countryCode != null) {
            pending.setCouponCode(countryCode);
            pending.setDurationMinutes(countryId != null ? countryId : 0);
        }
        // Stored statically, so it outlives this fragment; a later call reuses and updates the
        // same object.
        ZBaseBackActivity.pendingBookingRequest = pending;
        Intent intent = new Intent(getActivity(), AddBookingDetails.class);
        intent.putExtras(bundle);
        // With a communicator the details screen is started for a result with request code 1;
        // otherwise it starts plainly and no result returns here.
        if (activityCommunicator != null) {
            activityCommunicator.startActivityForResult(intent, 1);
        } else {
            startActivity(intent);
        }
    }

    public void showLoadingSheet() {
        setLoaderVisibility(View.VISIBLE);
        // onSheetAnimationEnd runs at once, right after the loader shows.
        onSheetAnimationEnd();
    }

    private void fillRequest(AddBookingRequest request) {
        // Diner details come from saved preferences, and a missing value is sent as its empty
        // default.
        request.setCustomerName(BasePreferencesManager.getString("book_user_name", ""));
        request.setPhoneNumber(BasePreferencesManager.getString("book_user_phone", ""));
        request.setEmail(BasePreferencesManager.getString("book_user_email", ""));
        request.setRestaurantName(bookingItem != null ? bookingItem.getName() : "");
        request.setSlotDate(selectedDate);
        request.setSlotTime(selectedTime);
        request.setGuestCount(Math.max(partySize, 0));
        request.setSourceChannel(trackingSource);
    }

    public void reserveTable() {
        // A fresh request each time, filled only by fillRequest.
        AddBookingRequest request = new AddBookingRequest();
        fillRequest(request);
        bookingViewModel.addBooking(request);
    }

    public void submitModifyBooking() {
        ModifyBookingRequest request = new ModifyBookingRequest();
        // ModifyBookingRequest is accepted as an AddBookingRequest, so it gets the same diner and
        // slot fields before its order and restaurant ids.
        fillRequest(request);
        // Without booking details or an order id, the order id stays unset.
        if (bookingDetails != null && bookingDetails.getOrderId() != null) request.setOrderId(bookingDetails.getOrderId());
        request.setRestaurantId(bookingItem != null ? String.valueOf(bookingItem.getId()) : "");
        bookingViewModel.modifyBooking(request);
    }

    /** Modify flow: the booking's deal stays selected. */
    public void applyDeal() {
        // Only redraws the date row, and does nothing before that row has an adapter.
        if (bookingDetails != null && dateRecycler.getAdapter() != null) {
            dateRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    public void openTourGuide() {
    }

    public void adjustBottomMargin() {
        // nextButton's parent must give MarginLayoutParams, or this cast fails.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) nextButton.getLayoutParams();
        layoutParams.bottomMargin = 0;
        nextButton.setLayoutParams(layoutParams);
    }

    /**
     * Called by DiningPreferenceRepository once the preferences are fetched (or failed) and the
     * selection is applied. The selection stays on diningPreferenceRepository (selectedOptionIds,
     * hasQuestionInfo) and is read when booking; this screen has no dining-preference views in
     * its layout, so nothing is redrawn here.
     */
    public void setupDiningPref() {
    }

    /** Dials the first phone number of the restaurant. */
    public void callFromList(BookingItemModelData item) {
        // Does nothing without a phone list. ACTION_DIAL only fills in the dialer, so no call
        // permission is needed.
        if (item == null || item.getPhoneList() == null || item.getPhoneList().isEmpty()) return;
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhoneList().get(0))));
    }

    public static void callPhone(CheckAvailabilityFragment fragment, BookingItemModelData item) {
        fragment.callFromList(item);
    }

    public static int getCenteredOffset(int itemWidth) {
        // For example, a 1080 px screen and a 200 px item give (1080 - 200) / 2 = 440; integer
        // division drops any half pixel.
        return (ViewUtils.getScreenWidth() - itemWidth) / 2;
    }

    public static int getDateScrollerOffset() {
        return ResourceUtils.getDimensionPixelSize(R.dimen.date_scroller_width);
    }

    /** Screen x of the item at position, or -1 when it is not laid out. */
    public static int getItemScreenX(LinearLayoutManager layoutManager, int position) {
        // findViewByPosition returns null for positions not currently attached, such as items
        // scrolled out of view.
        View view = layoutManager.findViewByPosition(position);
        if (view == null) return -1;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    public static MedioDataModel toMedioDataModel(DateSlot slot) {
        MedioDataModel model = new MedioDataModel();
        // A server's slot carries only its "yyyy-MM-dd" string; slots built on the device carry the Date too.
        model.date = slot.date != null ? slot.date : TimeUtils.parseDate("yyyy-MM-dd", slot.getDate());
        // The selected date starts as the slot's own date.
        model.selectedDate = model.date;
        model.time = slot.getTime();
        model.label = slot.getLabel();
        // The range is whatever min and max party sizes BookDataManager.getInstance() holds when
        // this runs; the slot itself carries none.
        model.startSlot = BookDataManager.getInstance().minPartySize;
        model.endSlot = BookDataManager.getInstance().maxPartySize;
        return model;
    }
}
