/*
 * Retrofit callback that loads unlocked-page data and passes the outcome to the manager's
 * dispatchUpdate under the fixed code 9999. A failure sends -1 ids, no data and false. A usable
 * response sends the visit id, the data, true and the raw response.
 */
package com.library.zomato.ordering.upload;

import androidx.annotation.NonNull;

import com.library.zomato.ordering.data.UnlockedPageWrapper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData;

import retrofit2.Call;
import retrofit2.Response;

public final class UnlockedPageCallback extends APICallback<UnlockedPageWrapper.Container> {
    public final FavoriteUploadManager manager;

    public UnlockedPageCallback(FavoriteUploadManager favoriteUploadManager) {
        this.manager = favoriteUploadManager;
    }

    @Override
    public void onFailureImpl(@NonNull Call<UnlockedPageWrapper.Container> call, @NonNull Throwable error) {
        // The user id comes from the "uid" preference, 0 when unset, the same as on the success
        // path.
        this.manager.dispatchUpdate(9999, BasePreferencesManager.getInt("uid", 0), -1, null, -1, false, "", null);
    }

    @Override
    public void onResponseImpl(@NonNull Call<UnlockedPageWrapper.Container> call, @NonNull Response<UnlockedPageWrapper.Container> response) {
        // A non-success status, a missing body or a missing response wrapper is passed to
        // onFailure with a bare Throwable instead of being dispatched as a success.
        if (!response.isSuccessful() || response.body() == null || response.body().getResponse() == null) {
            onFailure(call, new Throwable());
            return;
        }
        UnlockedPageData unlockedPageData = response.body().getResponse().getUnlockedPageData();
        // Missing page data inside an otherwise valid wrapper takes the same failure route.
        if (unlockedPageData == null) {
            onFailure(call, new Throwable());
        } else {
            this.manager.dispatchUpdate(9999, BasePreferencesManager.getInt("uid", 0), unlockedPageData.getVisitId(), unlockedPageData, -1, true, "", response);
        }
    }
}
