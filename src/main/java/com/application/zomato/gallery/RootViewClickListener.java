/*
 * Closes the comments and likes screen when its root is tapped, animating the close toward a point
 * worked out from the tag button and screen size.
 */
package com.application.zomato.gallery;

import android.view.View;

import com.application.zomato.R;

public final class RootViewClickListener implements View.OnClickListener {

    public final ZPhotoCommentsLikes likes;

    public RootViewClickListener(ZPhotoCommentsLikes likes) {
        this.likes = likes;
    }

    @Override
    public final void onClick(View v) {
        // Example: tagButtonX 500 on a 1080 by 1920 screen gives x 527 and y 1812, using integer
        // division.
        likes.animateCloseAndFinish(likes.findViewById(R.id.gallery_comments_likes_root), (likes.tagButtonX + likes.screenWidth / 40), (likes.screenHeight - likes.screenWidth / 10));
    }
}
