package com.application.zomato.activities;

import android.os.Bundle;

import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar;
import com.zomato.commons.helpers.BasePreferencesManager;

/**
 * Screen for finding other users ("search foodies"), opened from the find-friends list. Each result
 * row is a SearchUserHolder whose follow button reports through SearchUserFollowListener, which
 * needs the signed-in user's id (0 when logged out) from this screen.
 * The search request's endpoint is not known, so none is made and the screen starts with an empty list.
 */
public class SearchUser extends ZToolBarActivityWithAeroBar {
    public int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = BasePreferencesManager.getInt("uid", 0);
        showTitle("");
    }

    /**
     * One result row; it reaches the screen through searchUser.
     */
    public static class SearchUserHolder {
        public final SearchUser searchUser;

        public SearchUserHolder(SearchUser searchUser) {
            this.searchUser = searchUser;
        }
    }
}
