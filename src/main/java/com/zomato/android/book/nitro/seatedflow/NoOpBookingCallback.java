/*
 * Callback for the fire-and-forget seated-status request: both the success and failure hooks are
 * empty, so nothing in the UI reacts to how that request ends.
 */
package com.zomato.android.book.nitro.seatedflow;

import com.zomato.android.book.models.BookingBaseResponse;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class NoOpBookingCallback extends APICallback<BookingBaseResponse> {
    @Override
    public final void onFailureImpl(Call<BookingBaseResponse> call, Throwable th) {
    }

    @Override
    public final void onResponseImpl(Call<BookingBaseResponse> call, Response<BookingBaseResponse> response) {
    }
}
