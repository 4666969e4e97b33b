/*
 * Reruns the suggested users request when the overlay's retry is tapped, going from the adapter's
 * listener to the activity and its fetcher; a null listener or fetcher makes the tap do nothing.
 */
package com.application.zomato.nitro.findFriends;

import android.view.View;

import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

    public final class RetryClickListener implements ClickActionHandler {

        public final FriendsAdapter adapter;

        public RetryClickListener(FriendsAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View view) {
            if (adapter.listener != null) {
                SuggestedUsersFetcher  suggestedUsersFetcher = ((AdapterCallbacks) adapter.listener).activity.suggestedUsersFetcher;
                if (suggestedUsersFetcher != null) {
                    suggestedUsersFetcher.loadUsers();
                }
            }
        }
    }
