package com.zomato.android.book.nitro.summary.repository;

import android.text.TextUtils;

import com.zomato.android.book.asyncs.GetBookingDetails;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.interfaces.ResponseListener;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * Loads the details of one booking by its order id and hands them to the summary callback.
 */
public class BookingSummaryRepository {
    public String orderId;
    public String bookingSource;
    public RestaurantCompact restaurant;
    public BookingDetails bookingDetails;
    public SummaryCallback callback;
    public final GetBookingDetails getBookingDetails = new GetBookingDetails();

    public BookingSummaryRepository(String orderId, String bookingSource, RestaurantCompact restaurant) {
        this.orderId = orderId;
        this.bookingSource = bookingSource;
        this.restaurant = restaurant;
        getBookingDetails.listener = new SummaryRepositoryListener(this);
    }

    /**
     * Fetches the booking; without an order id there is nothing to fetch and the callback is told
     * so.
     */
    public void fetchBookingDetails() {
        if (TextUtils.isEmpty(orderId)) {
            if (callback != null) {
                callback.onError("");
            }
            return;
        }
        getBookingDetails.fetchBookingDetails(orderId);
    }

    /**
     * Fills the summary from the loaded booking.
     */
    public void loadSummary() {
        if (callback != null && bookingDetails != null && restaurant != null) {
            callback.populateSummary();
        }
    }

    /**
     * Load state of the summary: 0 once the booking details are in, 1 before.
     */
    public int getStatus() {
        return bookingDetails != null ? 0 : 1;
    }

    /**
     * 4 for a past booking, 3 for one the restaurant has yet to confirm, 2 for a confirmed one it
     * can still be changed or cancelled, 1 otherwise.
     */
    public int getBookingStatusType() {
        if (bookingDetails == null) {
            return 1;
        }
        if (bookingDetails.getPastBookingFlag() == 1) {
            return 4;
        }
        if (bookingDetails.getBookingRequestStatus() != null) {
            return 3;
        }
        if (bookingDetails.getModifiable() == 1 || bookingDetails.getCancellable() == 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Told when loading starts (onSuccess), fails (onFailure) and when the summary can be filled.
     */
    public interface SummaryCallback extends Repository.Callback {
        void populateSummary();

        void onFailure(String error);

        void onSuccess();

        @Override
        default void onLoadMoreStarted() {
            onSuccess();
        }

        @Override
        default void onError(String error) {
            onFailure(error);
        }

        @Override
        default void onRetryClicked() {
        }

        @Override
        default void onCleared() {
        }
    }

    public static final class SummaryRepositoryListener implements ResponseListener {
        public final BookingSummaryRepository this$0;

        public SummaryRepositoryListener(BookingSummaryRepository repository) {
            this.this$0 = repository;
        }
    }
}
