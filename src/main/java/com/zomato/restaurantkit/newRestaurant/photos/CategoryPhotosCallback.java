/*
 * Receives the category-photos reply for a loader and turns it into one onPhotosLoaded call with
 * the loader's offset. A successful body yields the first album's photo list when that album has
 * photos, and an empty list otherwise. onFailureImpl also passes an empty list.
 */
package com.zomato.restaurantkit.newRestaurant.photos;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.adapters.PhotoPageLoader;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;

import java.util.ArrayList;

import retrofit2.Response;

public final class CategoryPhotosCallback extends APICallback<CategoryPhotosResponse> {

    /**
     * offset is read from this loader when the reply arrives, not when the request was sent, so a
     * change in between is what gets passed on.
     */
    public final CategoryPhotoLoader loader;

    public CategoryPhotosCallback(PhotoPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onFailureImpl(retrofit2.Call<CategoryPhotosResponse> call, Throwable t) {
        // On failure, pass an empty photos list.
        loader.onPhotosLoaded(new ArrayList<>(), loader.offset);
    }

    @Override
    public final void onResponseImpl(retrofit2.Call<CategoryPhotosResponse> call, Response<CategoryPhotosResponse> response) {

        if (response.isSuccessful() && response.body() != null) {

            CategoryPhotosResponse categoryPhotosResponse = response.body();

            // Only the first photo album is used
            PhotoAlbum photoAlbum = ListUtils.isEmpty(categoryPhotosResponse.photoAlbums)
                    ? null
                    : categoryPhotosResponse.photoAlbums.get(0);
            // If no photo albums in response, pass an empty photos list
            ArrayList photos = new ArrayList<>();
            if (photoAlbum != null && !ListUtils.isEmpty(photoAlbum.getPhotos())) {
                photos = photoAlbum.getPhotoList();
            }
            loader.onPhotosLoaded(photos, loader.offset);

        } else {
            // A non-successful status or a null body goes to the base class's onFailure with a
            // generic exception.
            onFailure(call, new Exception("error"));
        }
    }
}
