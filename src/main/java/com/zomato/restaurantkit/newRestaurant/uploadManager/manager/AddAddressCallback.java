/*
 * Retrofit callback for an add-address request. It first forwards each outcome to an optional
 * SaveAddressCallback, then reports it to UploadManager.handleAddAddressResponse with the
 * restaurant id and request tag given at construction. A failure reaches the manager as a null
 * response, so the manager handles both outcomes in one method.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager;

import com.library.zomato.ordering.location.newuser.repo.address.SaveAddressCallback;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse;

import retrofit2.Call;
import com.zomato.commons.network.models.Response;

public final class AddAddressCallback extends APICallback<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> {

    public final APICallback delegate;
    public final int restaurantId;
    public final String requestTag;
    public final UploadManager manager;

    public AddAddressCallback(UploadManager uploadManager, SaveAddressCallback callback,
                               String tag, int resId) {
        manager = uploadManager;
        delegate = callback;
        requestTag = tag;
        restaurantId = resId;
    }

    @Override
    public final void onFailureImpl(Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> call, Throwable t) {
        APICallback delegate = this.delegate;
        // The delegate may be null; it is then skipped, but the manager is still notified in both
        // methods.
        if (delegate != null) {
            delegate.onFailureImpl(call, t);
        }

        // Null stands for failure here; the Throwable itself goes only to the delegate, never to
        // the manager.
        this.manager.handleAddAddressResponse(null, this.restaurantId, this.requestTag);
    }

    @Override
    public final void onResponseImpl(Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> call,
            retrofit2.Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> response) {
        APICallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onResponseImpl(call, response);
        }

        this.manager.handleAddAddressResponse(response, this.restaurantId, this.requestTag);
    }
}
