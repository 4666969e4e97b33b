/*
 * Holds the seated-flow state and performs its two network steps. loadUnratedBooking switches the
 * view model to loading and fetches the user-seated details. On success it stores them with their
 * restaurant and order id before asking the view model to populate its views; on failure it
 * switches the view model to the error state. submit sends the seated status built from the stored
 * restaurant, order id and selectedReasonIds, then, when a view-model callback exists, toasts the
 * seated message for a no-show and finishes the activity.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.book.models.UnratedBookingsResponse;
import com.zomato.android.book.models.UserSeated;
import com.zomato.android.book.network.BookingApi;
import com.zomato.android.book.nitro.seatedflow.network.UnratedBookingsApi;
import com.zomato.android.book.utils.CommonLib;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class SeatedFlowRepository extends Repository<Repository.Callback> {
    /**
     * Null-checked before each use; when it is null, loading and submitting still send their
     * requests but no view state changes and the activity is not finished.
     */
    public SeatedFlowCallback callback;
    public Bundle bundle;
    /**
     * Sent as 1 or 0 with the load request.
     */
    public boolean isMedio;
    /**
     * Sent with the load request and then replaced by the order id in the response, so submit uses
     * the server's value once a load has succeeded.
     */
    public Integer orderId;
    public RestaurantCompact restaurant;
    /**
     * Starts empty; submit joins it into the comma-separated reason list it sends.
     */
    public ArrayList<Integer> selectedReasonIds;
    public UserSeated userSeated;

    public interface SeatedFlowCallback {
    }

    public SeatedFlowRepository(Bundle bundle2, @NonNull SeatedFlowCallbackImpl seatedFlowCallbackImpl) {
        this.bundle = bundle2;
        this.callback = seatedFlowCallbackImpl;
        this.selectedReasonIds = new ArrayList<>();
    }

    public final void loadUnratedBooking() {
        SeatedFlowCallback seatedFlowCallback = this.callback;
        if (seatedFlowCallback != null) {
            // The error is hidden and loading is shown before the request is enqueued, so a retry
            // clears an earlier error right away.
            SeatedFlowCallbackImpl seatedFlowCallbackImpl = (SeatedFlowCallbackImpl) seatedFlowCallback;
            SeatedFlowViewModel viewModel = seatedFlowCallbackImpl.viewModel;
            viewModel.showError = false;
            viewModel.notifyPropertyChanged(547);
            SeatedFlowViewModel viewModel2 = seatedFlowCallbackImpl.viewModel;
            viewModel2.isLoading = true;
            viewModel2.notifyPropertyChanged(183);
        }
        // Locale parameters from NetworkUtils travel as the query map.
        CommonsKitHelper.createService(UnratedBookingsApi.class).fetchUnratedBookings(this.orderId, this.isMedio ? 1 : 0, NetworkUtils.getLocaleParams()).enqueue(new APICallback<UnratedBookingsResponse>() {

            @Override
            public final void onFailureImpl(Call<UnratedBookingsResponse> call, Throwable th) {
                SeatedFlowCallback seatedFlowCallback = SeatedFlowRepository.this.callback;
                if (seatedFlowCallback != null) {
                    SeatedFlowCallbackImpl seatedFlowCallbackImpl = (SeatedFlowCallbackImpl) seatedFlowCallback;
                    SeatedFlowViewModel viewModel = seatedFlowCallbackImpl.viewModel;
                    viewModel.isLoading = false;
                    viewModel.notifyPropertyChanged(183);
                    SeatedFlowViewModel viewModel2 = seatedFlowCallbackImpl.viewModel;
                    viewModel2.showError = true;
                    viewModel2.notifyPropertyChanged(547);
                }
            }

            @Override
            public final void onResponseImpl(@NonNull Call<UnratedBookingsResponse> call, @NonNull Response<UnratedBookingsResponse> response) {
                // A non-2xx response, an empty body or a body without user-seated details is
                // passed to onFailure with a new Throwable instead of being handled here.
                if (!response.isSuccessful() || response.body() == null || response.body().getUserSeated() == null) {
                    onFailure(call, new Throwable());
                    return;
                }
                // userSeated is stored first because restaurant and orderId are both read from it.
                SeatedFlowRepository.this.userSeated = response.body().getUserSeated();
                SeatedFlowRepository seatedFlowRepository = SeatedFlowRepository.this;
                seatedFlowRepository.restaurant = seatedFlowRepository.userSeated.getRestaurant();
                SeatedFlowRepository seatedFlowRepository2 = SeatedFlowRepository.this;
                seatedFlowRepository2.orderId = seatedFlowRepository2.userSeated.getOrderId();
                SeatedFlowCallback seatedFlowCallback = SeatedFlowRepository.this.callback;
                if (seatedFlowCallback != null) {
                    SeatedFlowCallbackImpl seatedFlowCallbackImpl = (SeatedFlowCallbackImpl) seatedFlowCallback;
                    SeatedFlowViewModel viewModel = seatedFlowCallbackImpl.viewModel;
                    viewModel.showError = false;
                    viewModel.notifyPropertyChanged(547);
                    SeatedFlowViewModel viewModel2 = seatedFlowCallbackImpl.viewModel;
                    viewModel2.isLoading = false;
                    viewModel2.notifyPropertyChanged(183);
                    // populateViews is called after the three fields above are stored and loading
                    // has been cleared.
                    SeatedFlowViewModel.populateViews(seatedFlowCallbackImpl.viewModel);
                }
            }
        });
    }

    public final void submit(boolean userAttended) {
        boolean isMedioSupport;
        RestaurantCompact restaurantCompact = this.restaurant;
        // The message stays empty unless userSeated carries a non-empty seated message.
        String seatedMessage = "";
        if (restaurantCompact != null) {
            // Without a restaurant the request is tagged as zmezzo.
            isMedioSupport = restaurantCompact.isMedioSupport();
        } else {
            isMedioSupport = false;
        }
        boolean notAttended = !userAttended;
        String reasonIds;
        // Ids are joined with commas in list order, and a null entry leaves an empty slot: [4,
        // null, 9] gives 4,,9, and an empty list gives an empty string.
        if (!ListUtils.isEmpty(this.selectedReasonIds)) {
            StringBuilder builder = new StringBuilder();
            String separator = "";
            for (Integer reasonId : this.selectedReasonIds) {
                builder.append(separator);
                builder.append(reasonId != null ? reasonId.toString() : "");
                separator = ",";
            }
            reasonIds = builder.toString();
        } else {
            reasonIds = "";
        }
        String source = isMedioSupport ? "medio" : "zmezzo";
        // The uid is read from preferences with 0 as the default.
        String uid = String.valueOf(BasePreferencesManager.getInt("uid", 0));
        // The not-attended flag is sent as the text true or false; NoOpBookingCallback ignores the
        // result, and the code below runs without waiting for the response.
        CommonsKitHelper.createService(BookingApi.class).submitSeatedStatus(source, String.valueOf(this.orderId), uid, reasonIds, String.valueOf(notAttended), CommonLib.commonParams()).enqueue(new NoOpBookingCallback());
        SeatedFlowCallback seatedFlowCallback = this.callback;
        if (seatedFlowCallback != null) {
            if (this.userSeated != null && !TextUtils.isEmpty(this.userSeated.getSeatedMessage())) {
                seatedMessage = this.userSeated.getSeatedMessage();
            }
            SeatedFlowViewModel.SeatedFlowCallback seatedFlowCallback2 = ((SeatedFlowCallbackImpl) seatedFlowCallback).viewModel.callback;
            if (seatedFlowCallback2 != null) {
                // The view model's callback is cast to SeatedFlowActivityListener to reach the
                // activity.
                Activity activity = ((SeatedFlowActivity.SeatedFlowActivityListener) seatedFlowCallback2).activity;
                int i = SeatedFlowActivity.DEFAULT_VALUE;
                // Only a no-show shows the toast; an attended submit closes the screen without
                // one.
                if (notAttended) {
                    Toast.makeText(activity, seatedMessage, Toast.LENGTH_SHORT).show();
                }
                activity.finish();
            }
        }
    }
}
