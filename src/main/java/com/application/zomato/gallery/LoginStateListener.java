/*
 * Marks the gallery as needing a refresh once the user logs in; it only sets ZGallery.needsRefresh
 * and starts no reload itself.
 */
package com.application.zomato.gallery;

import com.zomato.android.zcommons.baseinterface.UserLoginListener;

public final class LoginStateListener implements UserLoginListener {

    public final ZGallery gallery;

    public LoginStateListener(ZGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void userHasLoggedIn() {
        gallery.needsRefresh = true;
    }
}
