/*
 * Flips the follow state of one row in the likes list when its button changes state. Logged-out
 * users go through CommonLib's activity launcher tagged FollowButton. A logged-in screen whose
 * userId is still 0 starts an activity for result with request code 200. Otherwise
 * UploadManager.followUser is called for the row and its Follow is updated locally, except on the
 * viewer's own row.
 */
package com.application.zomato.gallery;

import android.content.Intent;

import com.application.zomato.app.CommonLib;
import com.application.zomato.login.ZomatoActivity;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.android.buttons.ButtonStateListener;
import com.zomato.zdatakit.userModals.Follow;

public final class UnfollowClickListener implements ButtonStateListener {

    public final ZPhotoCommentsLikes.LikesAdapter adapter;
    public final Follow follow;

    public UnfollowClickListener(ZPhotoCommentsLikes.LikesAdapter adapter, Follow follow) {
        this.adapter = adapter;
        this.follow = follow;
    }

    @Override
    public final void onStateChanged(boolean value) {
        if (CommonLib.isLoggedIn()) {
            // A userId of 0 means the screen has no viewer id yet, so nothing is sent.
            if (adapter.likes.userId == 0) {
                Intent intent = ZomatoActivity.newIntent(adapter.likes.activity, "FollowButton");
                intent.putExtra("REQUEST_CODE", 200);
                adapter.likes.startActivityForResult(intent, 200);
            } else if (follow.get_id() != adapter.likes.userId) {
                if (!follow.get_isFollowed()) {
                    follow.setFollowRunning(true);
                    // This branch runs only with isFollowed false, so the ternary always sends 1;
                    // the local flag flips right after the request, without waiting for it to
                    // finish.
                    UploadManager.getInstance().followUser(follow.get_id(), !follow.get_isFollowed() ? 1 : 0);
                    follow.setIsFollowed(true);
                } else {
                    follow.setFollowRunning(true);
                    // Here isFollowed is true, so the value sent is always 0 and the local flag
                    // becomes false.
                    UploadManager.getInstance().followUser(follow.get_id(), follow.get_isFollowed() ? 0 : 1);
                    follow.setIsFollowed(false);
                }
            }
        } else {
            CommonLib.openZomatoActivity(false, adapter.likes.activity, "FollowButton", null);
        }
    }
}
