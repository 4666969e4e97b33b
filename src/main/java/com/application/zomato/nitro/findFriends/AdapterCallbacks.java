/*
 * Carries the find-friends activity to adapter handlers, which cast their listener to this class
 * to reach it.
 */
package com.application.zomato.nitro.findFriends;

public final class AdapterCallbacks implements FriendsAdapter.AdapterCallbacksListener {

    public final NitroFindFriendsActivity activity;

    public AdapterCallbacks(NitroFindFriendsActivity activity) {
        this.activity = activity;
    }
}
