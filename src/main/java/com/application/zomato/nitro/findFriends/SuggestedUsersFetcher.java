/*
 * Sends the suggested users request and keeps its result; the callback fills users and updates the
 * list through view.
 */
package com.application.zomato.nitro.findFriends;

import com.application.zomato.app.GsonParser;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public final class SuggestedUsersFetcher {

    /**
     * Replaced on each loadUsers call.
     */
    public Call<GsonParser.UsersContainer> pendingCall;
    /**
     * Null until a response with at least one user arrives.
     */
    public ArrayList<User> users;
    public int cityId;
    public FriendsView view;

    public SuggestedUsersFetcher(int cityId, FriendsView view) {
        this.cityId = cityId;
        this.view = view;
    }

    /**
     * Each call starts a new asynchronous request; the browser id is the stored uid, 0 when none
     * is stored, sent with the default query parameters.
     */
    public final void loadUsers() {
        pendingCall = CommonsKitHelper.createService(SuggestedUsersApi.class).fetchSuggestedUsers(cityId,
                BasePreferencesManager.getInt("uid", 0), NetworkUtils.getDefaultQueryMap());
        pendingCall.enqueue(new SuggestedUsersCallback(SuggestedUsersFetcher.this));
    }

    /**
     * Declares no methods; the callback casts it to FriendsViewCallbacks.
     */
    public interface FriendsView {

    }

    //Api
    public interface SuggestedUsersApi {
        @GET("suggestedusers.json?")
        Call<GsonParser.UsersContainer> fetchSuggestedUsers(@Query("city_id") int cityId, @Query("browser_id") int browserId, @QueryMap Map<String, String> queryMap);
    }
}
