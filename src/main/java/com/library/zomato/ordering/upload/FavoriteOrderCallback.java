/*
 * Retrofit callback for a favorite-order request that fills a shared results array, and on each
 * path ends by calling FavoriteUploadManager.notifyListeners. On a failure or an empty body the
 * array is passed on unchanged. When a body arrives, slots 0 and 1 get its status and message, the
 * tab's favorite flag follows the body, and slot 2 gets the tab.
 */
package com.library.zomato.ordering.upload;

import com.library.zomato.ordering.data.ZTab;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericFavOrderResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class FavoriteOrderCallback extends APICallback<GsonGenericFavOrderResponse> {
    public final FavoriteUploadManager manager;
    /**
     * Caller-owned array with at least three slots: status, message and tab. Slot 0 needs a
     * non-null status before this callback runs, because notifyListeners calls equals on it even
     * when nothing was written here.
     */
    public final Object[] results;
    public final ZTab tab;
    public final int type;
    public final String source;

    public FavoriteOrderCallback(FavoriteUploadManager manager, Object[] results, ZTab tab, String source, int type) {
        this.manager = manager;
        this.results = results;
        this.tab = tab;
        this.source = source;
        this.type = type;
    }

    @Override
    public void onFailureImpl(Call<GsonGenericFavOrderResponse> call, Throwable error) {
        FavoriteUploadManager.notifyListeners(this.manager, this.results, this.tab, this.source, this.type);
    }

    @Override
    public void onResponseImpl(Call<GsonGenericFavOrderResponse> call, Response<GsonGenericFavOrderResponse> response) {
        GsonGenericFavOrderResponse body = response.body();
        if (body == null) {
            FavoriteUploadManager.notifyListeners(this.manager, this.results, this.tab, this.source, this.type);
            return;
        }
        this.results[0] = body.getStatus();
        this.results[1] = body.getMessage();
        // Only the value 1 marks a favorite; 0 or any other value clears the flag.
        if (body.getIsFavourite() == 1) {
            this.tab.setFavorite(true);
        } else {
            this.tab.setFavorite(false);
        }
        this.results[2] = this.tab;
        FavoriteUploadManager.notifyListeners(this.manager, this.results, this.tab, this.source, this.type);
    }
}
