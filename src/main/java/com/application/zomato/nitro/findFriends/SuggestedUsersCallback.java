/*
 * Handles the result of the suggested users request for one SuggestedUsersFetcher. A failed or
 * empty response switches the adapter's overlay to an error or empty state and redraws it; a
 * successful one stores the users on the fetcher, wraps each in a type 4 UserSnippetRvData and
 * swaps the overlay for those rows. It reaches the adapter by casting the fetcher's view to
 * FriendsViewCallbacks and going through its activity.
 */
package com.application.zomato.nitro.findFriends;

import com.application.zomato.app.GsonParser;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class SuggestedUsersCallback
        extends APICallback<GsonParser.UsersContainer> {

    public final SuggestedUsersFetcher fetcher;

    public SuggestedUsersCallback(SuggestedUsersFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onFailureImpl(Call<GsonParser.UsersContainer> call, Throwable t) {
        boolean isNetWorkAvailable = NetworkUtils.isNetworkAvailable(((FriendsViewCallbacks) fetcher.view).activity);
        // The overlay's ncv type is 1 when the network is available and 0 when it is not.
        int type = isNetWorkAvailable ? 1 : 0;
        FriendsAdapter adapter = ((FriendsViewCallbacks) fetcher.view).activity.adapter;
        adapter.overlayData.setOverlayType(1);
        adapter.overlayData.setNcvType(type);
        adapter.notifyItemChanged(adapter.items.indexOf(adapter.overlayData));
    }

    @Override
    public final void onResponseImpl(Call<GsonParser.UsersContainer> call, Response<GsonParser.UsersContainer> response) {
        // A non-success status or a missing body is reported through onFailure with the raw HTTP
        // message.
        if (!response.raw().isSuccessful() || response.body() == null) {
            onFailure(call, new Throwable(response.raw().message()));
            return;
        }

        if (ListUtils.isEmpty(response.body().getUsers())) {
            if (fetcher.view != null) {
                FriendsAdapter adapter = ((FriendsViewCallbacks) fetcher.view).activity.adapter;
                adapter.overlayData.setOverlayType(1);
                // An empty user list uses ncv type 2, distinct from the two failure types.
                adapter.overlayData.setNcvType(2);
                adapter.notifyItemChanged(adapter.items.indexOf(adapter.overlayData));
            }
            return;
        }

        // Stored before the rows are built so the adapter's click handlers and onUploadResult
        // index the new list.
        fetcher.users = response.body().getUsers();

        NitroFindFriendsActivity activity = ((FriendsViewCallbacks) fetcher.view).activity;
        SuggestedUsersFetcher suggestedUsersFetcher = activity.suggestedUsersFetcher;
        // Rows are added only while the overlay is still in items.
        if (suggestedUsersFetcher != null && activity.adapter.items.contains(activity.adapter.overlayData)) {
            FriendsAdapter adapter = activity.adapter;
            ArrayList<User> userList = suggestedUsersFetcher.users;
            ArrayList<UserSnippetRvData> updatedList = new ArrayList<>(userList.size());
            for (User user : userList) {
                UserSnippetRvData userSnippetRvData = new UserSnippetRvData(user);
                userSnippetRvData.setType(4);
                updatedList.add(userSnippetRvData);
            }
            adapter.userItems = updatedList;
            // Correct only while the overlay is the last item, which holds on the first success; a
            // later success finds no overlay in items and skips this block.
            adapter.removeItem(adapter.items.size() - 1); // removed the overlay
            // The overlay's slot is now the first user row, so the offset drops from 5 to 4.
            adapter.userOffset--;
            adapter.addItems(adapter.userItems);
        }
    }
}
