/*
 * Handles the action button of the follow list's empty state. The tap goes to the fragment's
 * FollowListener as add-follower on the followers list and as find-foodies otherwise.
 */
package com.application.zomato.user;

import android.view.View;

import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class FollowEmptyActionListener implements ClickActionHandler {

    public final UserFollowFragment fragment;
    public final boolean showFollowers;

    public FollowEmptyActionListener(UserFollowFragment fragment, boolean showFollowers){
        this.fragment = fragment;
        this.showFollowers = showFollowers;
    }

    @Override
    public final void onClick(View view) {
        if(showFollowers){
            // UserFollowFragment.onDestroy clears listener, so a tap after that does nothing.
            if(fragment.listener != null){
                fragment.listener.onAddFollowerClicked();
            }
        }
        else{
            if(fragment.listener != null){
                fragment.listener.onFindFoodiesClicked();
            }
        }
    }
}
