/*
 * Backs the actions row of the booking summary screen. It holds the address, the map image URL and
 * a flag for whether phones are available, and exposes them through ItemViewModel2 getters. Map,
 * refresh, copy-address and call actions are forwarded to the single listener. From the listener
 * they reach the parent BookingSummaryViewModel and its activity host. Most of the lifecycle and
 * loader callbacks are empty. Scroll updates change topOffset and notify bound views.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.text.TextUtils;

import com.application.zomato.R;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.android.zcommons.zcaller.PhoneCaller;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.viewInterface.ItemViewModel2;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.utils.Utils;

public final class BookingSummaryActionsViewModel extends ViewModel implements ItemViewModel2 {
    /**
     * Declared as the empty ActionListener marker, but every method that uses it casts it to
     * BookingSummaryMapClickListener. Assigning any other implementation makes those casts throw
     * ClassCastException. Null turns every forwarded action into a no-op.
     */
    public ActionListener listener;
    /**
     * Set from the constructor's hasPhones argument and reported through isLoading.
     */
    public boolean phoneOptionVisible;
    /**
     * Holds the address passed to the constructor and is returned by getButtonText.
     */
    public String primaryText;
    /**
     * Holds the map image URL, which is returned by getErrorMessage; when it is non-empty,
     * isEnabledState is true.
     */
    public String secondaryText;
    /**
     * Last value computed by updateScrollOffset. Because it starts at 0, a first call with equal
     * arguments sends no notification.
     */
    public int topOffset = 0;

    @Override
    public final void triggerRefresh() {
    }

    @Override
    public final void clearErrors() {
    }

    @Override
    public final void hideLoader() {
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onBind() {
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void showError() {
    }

    @Override
    public final void showLoader() {
    }

    @Override
    public final int getTopPadding() {
        // Padding is fixed at zero; topOffset is tracked separately and does not change this
        // value.
        return 0;
    }

    @Override
    public final void onDestroy() {
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            ((BookingSummaryMapClickListener) actionListener).onMapClicked();
        }
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void pause() {
    }

    // ItemViewModel2 members this screen has no use for: nothing to track or dismiss.
    @Override
    public final void trackView() {
    }

    @Override
    public final void dismissDialog() {
    }

    // Copies the restaurant address to the clipboard
    public final void bookingMapClicked() {
        // Reaches the parent view model through the listener. With no listener or no host, the tap
        // does nothing.
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            BookingSummaryViewModel viewModel = ((BookingSummaryMapClickListener) actionListener).viewModel;
            BookingSummaryViewModel.SummaryHost host = viewModel.host;
            if (host != null) {
                String address = viewModel.address;
                // The host is cast to the activity host, whose activity is the Context for the
                // clipboard; the confirmation text comes from string resources.
                Utils.copyToClipboard(((NitroBookingSummaryActivity.BookingSummaryActivityHost) host).activityContext, address, ResourceUtils.getString(R.string.copied_to_clipboard));
            }
        }
    }

    @Override
    public final boolean isLoading() {
        // Reports phoneOptionVisible, which the constructor sets from hasPhones.
        return this.phoneOptionVisible;
    }

    @Override
    public final void refresh() {
        // Delegates to the listener's map handler, the same path a map tap takes; nothing happens
        // without a listener.
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            ((BookingSummaryMapClickListener) actionListener).onMapClicked();
        }
    }

    /**
     * Places a call to the restaurant through PhoneCaller, using the phone and id from the parent
     * repository's restaurant. Needs both a listener and a host. The analytics event is sent only
     * when booking details exist, but the call starts either way.
     */
    public final void onCallClicked() {
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            BookingSummaryMapClickListener mapClickListener = (BookingSummaryMapClickListener) actionListener;
            BookingSummaryViewModel viewModel = mapClickListener.viewModel;
            BookingSummaryViewModel.SummaryHost host = viewModel.host;
            if (host != null) {
                String phone = viewModel.repository.restaurant.getPhone();
                int id = mapClickListener.viewModel.repository.restaurant.getId();
                NitroBookingSummaryActivity.BookingSummaryActivityHost bookingSummaryActivityHost = (NitroBookingSummaryActivity.BookingSummaryActivityHost) host;
                // Booking details come from the activity's own view model repository, and a null
                // repository counts as no details.
                BookingSummaryRepository repository = bookingSummaryActivityHost.activityContext.viewModel.repository;
                BookingDetails bookingDetails = repository != null ? repository.bookingDetails : null;
                if (bookingDetails != null) {
                    EventRecord.EventRecordBuilder builder = new EventRecord.EventRecordBuilder();
                    builder.eventName = "Call_TableReservation";
                    builder.var1 = "Call_Restaurant";
                    builder.var2 = bookingDetails.getOrderId();
                    // The restaurant id is sent as text, e.g. id 4521 becomes "4521".
                    builder.var3 = String.valueOf(id);
                    builder.var4 = bookingDetails.getBookingProviderName();
                    builder.var5 = "booking_detail_page";
                    builder.var6 = "callScreenTrFlow";
                    Jumbo.sendEvent(builder.build());
                }
                NitroBookingSummaryActivity activity = bookingSummaryActivityHost.activityContext;
                new PhoneCaller(activity, phone, id).startCall();
            }
        }
    }

    // Notifies only when the visible offset actually changes
    public final void updateScrollOffset(int i, int i2) {
        // The offset is the second argument minus the first. For (120, 400), topOffset becomes
        // 280, and a repeated (120, 400) call then sends no notification.
        i2 -= i;
        if (i2 != this.topOffset) {
            this.topOffset = i2;
            notifyChange();
        }
    }

    @Override
    public final String getButtonText() {
        return this.primaryText;
    }

    @Override
    public final String getErrorMessage() {
        return this.secondaryText;
    }

    /**
     * Argument order maps address to primaryText and mapImageUrl to secondaryText. The listener is
     * stored as given.
     */
    public BookingSummaryActionsViewModel(String address, String mapImageUrl, BookingSummaryMapClickListener actionListener, boolean hasPhones) {
        this.listener = actionListener;
        this.primaryText = address;
        this.secondaryText = mapImageUrl;
        this.phoneOptionVisible = hasPhones;
    }

    @Override
    public final boolean isEnabledState() {
        // True whenever a map image URL was supplied; null or "" gives false.
        return !TextUtils.isEmpty(this.secondaryText);
    }

    public interface ActionListener {
    }
}
