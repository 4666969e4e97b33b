/*
 * Receives the unrated-booking details requested by RateBookingRepository.loadBookingDetails. A
 * successful reply with details stores them and their restaurant in the repository, clears the
 * error and loading flags and fills the screen through populateScreen. Any other reply is routed
 * to onFailure, which ends loading and raises the error state. Both paths skip the view model once
 * the repository listener has been cleared.
 */
package com.zomato.android.book.nitro.ratebooking;

import androidx.annotation.NonNull;

import com.zomato.android.book.models.UnratedBookingsResponse;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class UnratedBookingsCallback extends APICallback<UnratedBookingsResponse> {

    public final RateBookingRepository repository;

    public UnratedBookingsCallback(RateBookingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponseImpl(
            @NonNull Call<UnratedBookingsResponse> call, @NonNull Response<UnratedBookingsResponse> response) {
        // An HTTP error, an empty body or a body without details all count as failure.
        if (response.isSuccessful() && response.body() != null && response.body().getBookingDetails() != null) {
            repository.bookingDetails = response.body().getBookingDetails();

            if (repository.bookingDetails != null) {
                repository.restaurant = repository.bookingDetails.getRestaurant();
            }

            if (repository.listener != null) {
                RateBookingViewModel viewModel =
                        ((RateBookingViewModel.RepositoryListenerImpl) repository.listener).viewModel;
                viewModel.hasError = false;
                viewModel.notifyPropertyChanged(547);
                viewModel.isLoading = false;
                viewModel.notifyPropertyChanged(183);
                RateBookingViewModel.populateScreen(viewModel);
            }
        } else {
            // Routes to the failure path, which sets hasError so the retry listener can rerun the
            // load.
            onFailure(call, new Throwable());
        }
    }

    @Override
    public void onFailureImpl(@NonNull Call<UnratedBookingsResponse> call, @NonNull Throwable t) {
        if (repository.listener != null) {
            RateBookingViewModel viewModel =
                    ((RateBookingViewModel.RepositoryListenerImpl) repository.listener).viewModel;
            viewModel.isLoading = false;
            viewModel.notifyPropertyChanged(183);
            viewModel.hasError = true;
            viewModel.notifyPropertyChanged(547);
        }
    }
}
