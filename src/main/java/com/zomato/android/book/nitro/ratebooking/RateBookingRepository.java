/*
 * Holds the state of one rating session and performs its network calls. loadBookingDetails reads
 * the launch bundle and either uses serialized booking details directly or fetches them by order
 * id, with UnratedBookingsCallback filling in the result. submitRating turns the chosen rating and
 * reason ids into an API call and an analytics event. The view model fills the reason lists as the
 * user toggles reasons. The listener links results back to the view model and view until it is
 * cleared on destroy.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.android.book.models.BookingBaseResponse;
import com.zomato.android.book.models.RateRestaurantRequest;
import com.zomato.android.book.models.UnratedBookingDetails;
import com.zomato.android.book.models.UnratedBookingsResponse;
import com.zomato.android.book.network.BookingApi;
import com.zomato.android.book.nitro.ratebooking.network.UnratedBookingsService;
import com.zomato.android.book.utils.CommonLib;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;

import retrofit2.Call;

public final class RateBookingRepository extends Repository<Repository.Callback> {

    /**
     * Set from the bundle or from the fetch response; submitRating does nothing while it is null.
     */
    public UnratedBookingDetails bookingDetails;
    public RestaurantCompact restaurant;
    public Bundle arguments;
    public RepositoryListener listener;
    public boolean showFirstPopup;
    /**
     * Used only for the fetch when no serialized details were passed.
     */
    public int orderId;
    public boolean isMedio;
    /**
     * RateBookingViewModel.addSelectedReason keeps both lists free of duplicates. The ids drive
     * the submit flag and the request; the texts are not sent.
     */
    public ArrayList<Integer> selectedReasonIds;
    public ArrayList<String> selectedReasonTexts;

    /**
     * The parameter is typed to the concrete implementation because loadBookingDetails casts the
     * listener back to it to reach the view model.
     */
    public RateBookingRepository(Bundle args, @NonNull RateBookingViewModel.RepositoryListenerImpl listener) {
        this.arguments = args;
        this.listener = listener;
        this.selectedReasonIds = new ArrayList<>();
        this.selectedReasonTexts = new ArrayList<>();
    }

    public void loadBookingDetails() {
        // A null bundle leaves every field at its default and triggers neither a fetch nor a
        // screen fill.
        if (arguments != null) {
            bookingDetails = (UnratedBookingDetails) arguments.getSerializable("booking_details");
            showFirstPopup = arguments.getBoolean("show_first_popup");

            if (bookingDetails != null) {
                restaurant = bookingDetails.getRestaurant();
            } else {
                // getInt and getBoolean return 0 and false for missing keys, so an absent order id
                // fetches order 0 as non-Medio.
                int orderId = arguments.getInt("order_id");
                boolean isMedio = arguments.getBoolean("is_medio");
                this.orderId = orderId;
                this.isMedio = isMedio;
                // On the fetch path the first popup shows unless the caller said the user visited,
                // which overrides the earlier read of show_first_popup.
                showFirstPopup = !arguments.getBoolean("user_visited");
            }

            if (listener != null) {
                RateBookingViewModel viewModel = ((RateBookingViewModel.RepositoryListenerImpl) listener).viewModel;
                boolean bookingVisited = bookingDetails != null;

                // When details are already present the screen fills at once. Otherwise the error
                // is cleared and loading shown before the asynchronous fetch, whose callback
                // either fills the screen or flags an error.
                if (bookingVisited) {
                    RateBookingViewModel.populateScreen(viewModel);
                } else {
                    viewModel.hasError = false;
                    viewModel.notifyPropertyChanged(547);
                    viewModel.isLoading = true;
                    viewModel.notifyPropertyChanged(183);

                    // The Medio flag is sent as 1 or 0, with locale parameters appended.
                    Call<UnratedBookingsResponse> unratedBookingsApi =
                            CommonsKitHelper.createService(UnratedBookingsService.class)
                                    .fetchUnratedBookings(orderId, isMedio ? 1 : 0, NetworkUtils.getLocaleParams());
                    unratedBookingsApi.enqueue(new UnratedBookingsCallback(this));
                }
            }
        }
    }

    // Submits the rating and logs the submit event
    public void submitRating(int rating, String reasonTextFromInput, boolean noShow) {
        // Both are needed, for the request's order id and the event's restaurant id; without
        // either, nothing is sent.
        if (bookingDetails != null && restaurant != null) {
            boolean isMedio = true;

            // Same rule as the summary link: only a restaurant with Mezzo support and no Medio
            // support counts as non-Medio.
            if (restaurant.isMezzoSupport() && !restaurant.isMedioSupport()) {
                isMedio = false;
            }

            StringBuilder commaSeparatedIds = new StringBuilder();

            // Joins the ids in selection order with no trailing comma, so [4, 9, 12] becomes
            // "4,9,12"; an empty list gives an empty string.
            if (!ListUtils.isEmpty(selectedReasonIds)) {
                int pos = 0;
                for (int id : selectedReasonIds) {
                    if (pos != 0) {
                        commaSeparatedIds.append(",").append(id);
                    } else {
                        commaSeparatedIds.append(id);
                    }
                    pos++;
                }
            }

            // Null or empty input becomes "", so the request carries an empty reason text rather
            // than null.
            if (TextUtils.isEmpty(reasonTextFromInput)) {
                reasonTextFromInput = "";
            }

            RateRestaurantRequest request = new RateRestaurantRequest();
            request.orderId = bookingDetails.getOrderId();
            request.isMedioRestaurant = isMedio;
            request.rating = String.valueOf(rating);
            request.reasonId = commaSeparatedIds.toString();
            request.reasonText = reasonTextFromInput;
            request.isNoShow = noShow;

            // The API expects the source as "medio" or "zmezzo" and the no-show flag as "1" or
            // "0".
            String source = request.isMedioRestaurant ? "medio" : "zmezzo";
            String ns = noShow ? "1" : "0";

            Call<BookingBaseResponse> submitRatingCall = CommonsKitHelper.createService(BookingApi.class).
                    rateRestaurant(source,
                            request.orderId,
                            ns,
                            request.rating,
                            request.reasonId,
                            request.reasonText,
                            CommonLib.commonParams());
            // The call is asynchronous, so the event below is logged whether or not the call later
            // succeeds.
            submitRatingCall.enqueue(new RateSubmitCallback(this));


            String resId = String.valueOf(restaurant.getId());
            String orderId = bookingDetails.getOrderId();
            String reasonsIds = commaSeparatedIds.toString();
            String mezzo = isMedio ? "Medio" : "Mezzo";

            // Logs a tableRes event carrying the order id, restaurant id, joined reason ids and
            // the Medio or Mezzo label.
            EventRecord.EventRecordBuilder builder = new EventRecord.EventRecordBuilder();
            builder.eventName = "tableRes";
            builder.var1 = "book_rating_submit";
            builder.var2 = orderId;
            builder.var3 = resId;
            builder.var4 = reasonsIds;
            builder.var5 = mezzo;
            Jumbo.logTaggedEvent(builder.build(), "");
        }
    }

    public interface RepositoryListener {
    }
}
