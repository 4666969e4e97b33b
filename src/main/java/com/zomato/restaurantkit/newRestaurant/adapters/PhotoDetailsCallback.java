/*
 * Completes the photo-details request that CarouselPagerAdapter.bindItem makes for a photo entry
 * with no URL: a body that has both an id and a URL is bound to the waiting holder through
 * bindPhoto.
 */
package com.zomato.restaurantkit.newRestaurant.adapters;

import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PhotoDetailsCallback implements Callback<ZPhotoDetails> {

    public final CarouselPagerAdapter adapter;
    public final CarouselPagerAdapter.PhotoViewHolder holder;

    public PhotoDetailsCallback(CarouselPagerAdapter adapter, CarouselPagerAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call<ZPhotoDetails> call, Response<ZPhotoDetails> response) {
        ZPhotoDetails body = response.body();
        // A missing body, or one lacking an id or a URL, leaves the page unchanged, and so does a
        // failed request.
        if (body != null) {
            if (!Strings.isEmpty(body.getId()) && !Strings.isEmpty(body.getUrl())) {
                adapter.bindPhoto(holder, body.getUrl(), 0, adapter.showProgress);
            }
        }
    }

    @Override
    public final void onFailure(Call<ZPhotoDetails> call, Throwable t) { }

}
