/*
 * Handles the country-list API response by storing the countries on the owning EditProfileModel. A
 * response counts as good only when it is HTTP-successful, has a body, and the body's status is
 * exactly "success". Every other case, including an empty country list, goes to onFailure with an
 * "Invalid API response" throwable.
 */
package com.application.zomato.user;

import androidx.annotation.NonNull;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class CountriesCallback extends APICallback<CountriesResponse> {
  public final EditProfileModel owner;

  public CountriesCallback(EditProfileModel owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onFailureImpl(@NonNull Call<CountriesResponse> call, @NonNull Throwable t) {}

  @Override
  public void onResponseImpl(@NonNull Call<CountriesResponse> call,
      @NonNull Response<CountriesResponse> response) {
    if (response.isSuccessful()) {
      CountriesResponse payload = response.body();
      if (payload != null) {
        if (!"success".equals((payload).getStatus())) {
          onFailure(call, new Throwable("Invalid API response"));
          return;
        }
        // The list is assigned before the emptiness check, so an empty list is still stored on the
        // owner when failure is reported.
        owner.countryList = response.body().getCountries();
        if (ListUtils.isEmpty(owner.countryList)) {
          onFailure(call, new Throwable("Invalid API response"));
        }
        return;
      }
    }
    onFailure(call, new Throwable("Invalid API response"));
  }
}
