/*
 * Wraps a follow callback so every result is also broadcast. postFollowEvent posts an UploadEvent
 * for the target user id, with its code picked by isFollow. Both the success and failure paths
 * call it before passing the result to the delegate.
 */
package com.zomato.library.mediakit.reviews.display.network;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.ResultCallback;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.android.snippets.network.observable.UploadEvent;
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable;
import com.zomato.zdatakit.userModals.UserCompact;
import com.zomato.zdatakit.userModals.UserFollowResponse;

public final class FollowUserCallback implements ResultCallback {

    public final ResultCallback delegate;
    public final boolean isFollow;
    public final int userId;

    public FollowUserCallback(int userId, UploadManager.FollowCallback delegate, boolean isFollow) {
        this.delegate = delegate;
        this.isFollow = isFollow;
        this.userId = userId;
    }

    public final void postFollowEvent(Object data, boolean success){
        // isFollow picks 300 when true and 301 when false; the data object fills both payload
        // slots of the event.
        UploadEvent uploadEvent = new UploadEvent(isFollow ? 300 :
                301, BasePreferencesManager.getUserId(), userId, data, 0, success, "", data);
        UploadManagerObservable.INSTANCE.postEvent(uploadEvent);
    }

    @Override
    public void onFailure(Throwable error) {
        postFollowEvent(null ,false);
        delegate.onFailure(error);
    }

    @Override
    public void onSuccess(Object o) {
        UserFollowResponse.Container response = (UserFollowResponse.Container) o;
        // A missing container or resp gives a null user, so the event is posted with success false
        // while the delegate's onSuccess is still called.
        UserCompact user =  (response == null || response.getResp() == null) ? null : response.getResp().getUser();
        postFollowEvent(user, user != null);
        delegate.onSuccess(response);
    }
}
