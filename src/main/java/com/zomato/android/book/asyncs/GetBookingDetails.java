/*
 * Loads one booking's details over the network and hands them to a booking summary repository
 * reached through the listener. fetchBookingDetails first signals that a load has begun. It then
 * builds a Retrofit call from the booking id, searchId and the stored user id, keeps it in
 * bookingCall and enqueues it. On a usable response the restaurant gets provider flags, then the
 * details and restaurant are written into the repository before it reloads its summary. On failure
 * the repository's callback gets an error.
 */
package com.zomato.android.book.asyncs;

import androidx.annotation.NonNull;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.Restaurant;
import com.zomato.android.book.network.BookingApi;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.interfaces.ResponseListener;

import retrofit2.Call;
import retrofit2.Response;

public class GetBookingDetails {
    /**
     * When set, this must be a BookingSummaryRepository.SummaryRepositoryListener, since every use
     * casts it to that type. When it is null, all notifications and the repository update are
     * skipped.
     */
    public ResponseListener listener;
    public Call<BookingDetails.ResponseContainer> bookingCall;
    /**
     * Passed as the second argument to getBookingDetails on each request; it stays empty unless a
     * caller sets it before fetching.
     */
    public String searchId = "";

    public final void fetchBookingDetails(String bookingId) {
        ResponseListener responseListener = this.listener;
        if (responseListener != null) {
            // The start signal goes out before the request is built, so it always comes before any
            // response or error.
            Repository.Callback callback = ((BookingSummaryRepository.SummaryRepositoryListener) responseListener).this$0.callback;
            if (callback != null) {
                callback.onLoadMoreStarted();
            }
        }
        // The user id comes from the int preference uid, defaulting to 0, and is sent as text, so
        // with no stored id the request carries "0".
        Call<BookingDetails.ResponseContainer> detailsCall = CommonsKitHelper.createService(BookingApi.class).getBookingDetails(bookingId, this.searchId, String.valueOf(BasePreferencesManager.getInt("uid", 0)), NetworkUtils.getLocaleParams());
        // Stored before enqueue, so the field refers to the most recent call started by this
        // object.
        this.bookingCall = detailsCall;
        detailsCall.enqueue(new APICallback<BookingDetails.ResponseContainer>() {
            @Override
            public final void onFailureImpl(@NonNull Call<BookingDetails.ResponseContainer> call, @NonNull Throwable th) {
                ResponseListener responseListener = GetBookingDetails.this.listener;
                if (responseListener != null) {
                    Repository.Callback callback = ((BookingSummaryRepository.SummaryRepositoryListener) responseListener).this$0.callback;
                    if (callback != null) {
                        // The throwable is not inspected: every failure reaches the callback as
                        // onError with an empty message.
                        callback.onError("");
                    }
                }
            }

            @Override
            public final void onResponseImpl(@NonNull Call<BookingDetails.ResponseContainer> call, @NonNull Response<BookingDetails.ResponseContainer> response) {
                // An HTTP error, an empty body, or a body without booking details is not treated
                // as data; each is passed to onFailure with a new Throwable.
                if (!response.isSuccessful() || response.body() == null || response.body().getBookingDetails() == null) {
                    onFailure(call, new Throwable());
                    return;
                }
                BookingDetails bookingDetails = response.body().getBookingDetails();
                Restaurant restaurant = bookingDetails.getRestaurant();
                if (restaurant != null) {
                    // With no provider string, the repository is updated and reloaded at once and
                    // the method returns, leaving both provider flags as the response set them.
                    if (restaurant.getMezzoProvider() == null) {
                        ResponseListener responseListener = GetBookingDetails.this.listener;
                        if (responseListener != null) {
                            BookingSummaryRepository.SummaryRepositoryListener summaryRepositoryListener = (BookingSummaryRepository.SummaryRepositoryListener) responseListener;
                            BookingSummaryRepository repository = summaryRepositoryListener.this$0;
                            // Details and restaurant are stored before onRetryClicked and
                            // loadSummary, so both are in place when the reload starts.
                            repository.bookingDetails = bookingDetails;
                            repository.restaurant = bookingDetails.getRestaurant();
                            Repository.Callback callback = summaryRepositoryListener.this$0.callback;
                            if (callback != null) {
                                callback.onRetryClicked();
                            }
                            summaryRepositoryListener.this$0.loadSummary();
                        }
                        return;
                    }
                    String mezzoProvider = restaurant.getMezzoProvider();
                    // Flag the restaurant by its reservation provider
                    if (mezzoProvider.equals("ZOMATO_BOOK")) {
                        restaurant.setZomatoBookRes(true);
                    } else if (mezzoProvider.equals("DIMMI")) {
                        restaurant.setDimmiRes(true);
                    } else {
                        // Matching is exact and case-sensitive, so any other provider string, even
                        // a lower-case spelling of the two above, clears both flags.
                        restaurant.setZomatoBookRes(false);
                        restaurant.setDimmiRes(false);
                    }
                    bookingDetails.setRestaurant(restaurant);
                }
                // Reached after flagging, and also when the response has no restaurant, in which
                // case repository.restaurant is set to null.
                if (GetBookingDetails.this.listener != null) {
                    BookingSummaryRepository.SummaryRepositoryListener summaryRepositoryListener2 = (BookingSummaryRepository.SummaryRepositoryListener) GetBookingDetails.this.listener;
                    BookingSummaryRepository repository2 = summaryRepositoryListener2.this$0;
                    repository2.bookingDetails = bookingDetails;
                    repository2.restaurant = bookingDetails.getRestaurant();
                    Repository.Callback callback2 = summaryRepositoryListener2.this$0.callback;
                    if (callback2 != null) {
                        callback2.onRetryClicked();
                    }
                    summaryRepositoryListener2.this$0.loadSummary();
                }
            }
        });
    }
}
