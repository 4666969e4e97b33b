/*
 * Passes a comment-update result to its delegate and posts an UploadEvent carrying the comment id
 * and review type. On failure the delegate runs before the event; on success the event is posted
 * first.
 */
package com.zomato.library.mediakit.reviews.display.network;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.ResultCallback;
import com.zomato.reviewsFeed.feed.models.UpdateCommentCallback;
import com.zomato.ui.android.snippets.network.observable.UploadEvent;
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable;
import com.zomato.zdatakit.userModals.BaseResponse;

public final class ReviewResponseCallback implements ResultCallback {

    public final ResultCallback delegate;
    public final String commentId;
    public final int reviewType;

    public ReviewResponseCallback(final int reviewType, UpdateCommentCallback delegate, final String commentId) {
        this.delegate = delegate;
        this.commentId = commentId;
        this.reviewType = reviewType;
    }

    public final void postUploadEvent(Object data, boolean success) {
        // commentId is parsed with Integer.parseInt on every post, so an id that is not a number
        // throws NumberFormatException; reviewType is sent as its decimal string.
        UploadEvent uploadEvent = new UploadEvent(802, BasePreferencesManager.getUserId(), Integer.parseInt(commentId), data, -1, success, String.valueOf(reviewType), data);
        UploadManagerObservable.INSTANCE.postEvent(uploadEvent);
    }

    @Override
    public void onFailure(Throwable error) {
        delegate.onFailure(error);
        postUploadEvent(null, false);
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse.Container response = (BaseResponse.Container) o;
        BaseResponse resp = response != null ? response.getResp() : null;
        // Success is reported only when the container holds a non-null resp.
        postUploadEvent(resp, resp != null);
        delegate.onSuccess(response);
    }
}
