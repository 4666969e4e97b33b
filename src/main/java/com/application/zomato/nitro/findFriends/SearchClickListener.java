/*
 * Opens the SearchUser screen when the search row is tapped, reaching the hosting activity through
 * the adapter's listener cast to AdapterCallbacks; with no listener the tap is ignored.
 */
package com.application.zomato.nitro.findFriends;

import android.content.Intent;
import android.view.View;

import com.application.zomato.activities.SearchUser;

public final class SearchClickListener implements View.OnClickListener {

    public final FriendsAdapter adapter;

    public SearchClickListener(FriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            AdapterCallbacks callbacks = (AdapterCallbacks) adapter.listener;
            Intent intent = new Intent(callbacks.activity, SearchUser.class);
            callbacks.activity.startActivity(intent);
        }
    }
}
