/*
 * Carries the find-friends activity to the users callback, which casts the fetcher's view to this
 * class to reach its adapter.
 */
package com.application.zomato.nitro.findFriends;

public final class FriendsViewCallbacks
        implements SuggestedUsersFetcher.FriendsView {

    public final NitroFindFriendsActivity activity;

    public FriendsViewCallbacks(NitroFindFriendsActivity activity) {
        this.activity = activity;
    }
}
