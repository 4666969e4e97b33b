/*
 * Opens the profile of a user from the photo's likes list when their snippet is tapped, passing
 * the id as "USERID" and "photo_likes_comments_page" as the source.
 */
package com.application.zomato.gallery;

import android.content.Intent;
import android.view.View;

import com.application.zomato.user.profile.views.UserProfileActivity;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.zdatakit.userModals.Follow;

public final class SnippetClickListener implements ClickActionHandler {
    public final ZPhotoCommentsLikes.LikesAdapter holder;
    public final Follow follow;

    public SnippetClickListener(ZPhotoCommentsLikes.LikesAdapter likesAdapter, Follow follow) {
        this.holder = likesAdapter;
        this.follow = follow;
    }

    @Override
    public final void onClick(View view) {
        int userId = this.follow.get_id();
        // Ids of 0 or below are ignored, so no profile opens for them.
        if (userId > 0) {
            Intent intent = new Intent(this.holder.likes.activity, UserProfileActivity.class);
            intent.putExtra("USERID", userId);
            intent.putExtra("source", "photo_likes_comments_page");
            this.holder.likes.startActivity(intent);
        }
    }
}
