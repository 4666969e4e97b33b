/*
 * Retrofit callback that turns the outcome of a profile-related request into a two-element array
 * of status and message. It hands that array, together with the restaurant name, trigger labels,
 * city, photo URL and source name captured at construction, to UploadManager.notifyProfileUpdated.
 * Success and failure go through the same manager method and differ only in the array contents.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.models.Response;
import com.zomato.commons.network.retrofit.APICallback;

import retrofit2.Call;

public final class ProfileUploadCallback extends APICallback<Response> {

    public final UploadManager manager;
    public final String cityName;
    public final String photoUrl;
    public final String sourceName;
    public final String restaurantName;
    public final String jumboTrigger;
    public final String triggerSource;

    public ProfileUploadCallback(UploadManager uploadManager,
                                 String resName, String jumboTrigger,
                                 String triggerSource, String city,
                                 String photoUrl, String sourceName) {
        manager = uploadManager;
        restaurantName = resName;
        this.jumboTrigger = jumboTrigger;
        this.triggerSource = triggerSource;
        cityName = city;
        this.photoUrl = photoUrl;
        this.sourceName = sourceName;
    }

    @Override
    public final void onFailureImpl(Call<Response> call, Throwable t) {
        // A network failure is reported as status "failed" with the localized could-not-connect
        // string as message, in the same shape as a server reply.
        Object[] result = new Object[]{"failed", ResourceUtils.getString(R.string.could_not_connect)};
        this.manager.notifyProfileUpdated(result, restaurantName, jumboTrigger, triggerSource,
                cityName, photoUrl, sourceName);
    }

    @Override
    public final void onResponseImpl(Call<Response> call, retrofit2.Response<Response> response) {
        // Index 0 holds the server's status and index 1 its message, the same order as the failure
        // array above.
        Object[] result = new Object[]{response.body().getStatus(), response.body().getMessage()};
        this.manager.notifyProfileUpdated(result, restaurantName, jumboTrigger, triggerSource,
                cityName, photoUrl, sourceName);
    }
}
