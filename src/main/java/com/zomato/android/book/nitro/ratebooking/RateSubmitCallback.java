/*
 * Handles the reply to a rating submission. Whenever onResponseImpl runs, whatever the body, it
 * hides the keyboard and closes the rate-booking activity, which it reaches through the repository
 * listener. On failure it does nothing and the screen stays open.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.app.Activity;

import com.zomato.android.book.models.BookingBaseResponse;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class RateSubmitCallback extends APICallback<BookingBaseResponse> {

    public final RateBookingRepository repository;

    public RateSubmitCallback(RateBookingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponseImpl(
            Call<BookingBaseResponse> call, Response<BookingBaseResponse> response) {
        // A null listener means the view model was destroyed, so nothing is closed.
        if (repository.listener != null) {
            RateBookingViewModel.RateBookingView view =
                    ((RateBookingViewModel.RepositoryListenerImpl) repository.listener).view;
            if (view != null) {
                Activity activity = (RateBookingActivity) view;
                KeyboardUtils.hideKeyboard(activity);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailureImpl(Call<BookingBaseResponse> call, Throwable t) {}
}
