/*
 * Retrofit calls onResponse or onFailure, and each passes its arguments unchanged to the matching
 * abstract method, so a subclass implements only onResponseImpl and onFailureImpl.
 */
package com.zomato.commons.network.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit callback whose subclasses handle the result in onResponseImpl and onFailureImpl.
 */
public abstract class APICallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A reply with an HTTP error status still arrives here, not in onFailure.
        onResponseImpl(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailureImpl(call, t);
    }

    public abstract void onResponseImpl(Call<T> call, Response<T> response);

    public abstract void onFailureImpl(Call<T> call, Throwable t);
}
