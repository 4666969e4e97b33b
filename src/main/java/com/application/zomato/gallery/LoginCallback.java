/*
 * Login listener for the comments and likes screen: when a login completes it finishes that
 * screen, returning the user to the screen below it.
 */
package com.application.zomato.gallery;

import com.zomato.android.zcommons.baseinterface.UserLoginListener;

public final class LoginCallback implements UserLoginListener {
    public final ZPhotoCommentsLikes photoCommentsLikes;

    public LoginCallback(ZPhotoCommentsLikes zPhotoCommentsLikes) {
        this.photoCommentsLikes = zPhotoCommentsLikes;
    }

    @Override
    public final void userHasLoggedIn() {
        int i = ZPhotoCommentsLikes.NO_FLAG;
        this.photoCommentsLikes.getClass();
        this.photoCommentsLikes.finish();
    }
}
