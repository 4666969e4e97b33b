/*
 * Passes a comment-post result to its delegate and posts an UploadEvent that carries itemId next
 * to the new comment's id. On failure the delegate is notified first; on success the event is
 * posted first.
 */
package com.zomato.library.mediakit.reviews.display.network;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.ResultCallback;
import com.zomato.reviewsFeed.feed.models.PostCommentCallback;
import com.zomato.ui.android.snippets.network.data.Comment;
import com.zomato.ui.android.snippets.network.data.PostCommentResponse;
import com.zomato.ui.android.snippets.network.observable.UploadEvent;
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable;

public final class ReviewUploadCallback implements ResultCallback {

    public final ResultCallback delegate;
    public final int itemId;

    public ReviewUploadCallback(int ItemId, PostCommentCallback delegate) {
        this.delegate = delegate;
        this.itemId = ItemId;
    }

    @Override
    public void onFailure(Throwable error) {
        delegate.onFailure(error);
        // No comment exists on failure, so -1 fills the comment-id slot.
        UploadEvent uploadEvent = new UploadEvent(800, BasePreferencesManager.getUserId(), (int) -1, null, itemId, false, "", null);
        UploadManagerObservable.INSTANCE.postEvent(uploadEvent);
    }

    @Override
    public void onSuccess(Object o) {
        PostCommentResponse response = (PostCommentResponse) o;
        Comment comment = response != null && response.getData() != null ? response.getData().getComment() : null;
        // A missing response, data or comment gives id -1 and success false; the (int) cast below
        // keeps only the low 32 bits of the long id.
        long commentId = comment == null ? -1L : comment.getId();
        boolean success = comment != null;
        UploadEvent uploadEvent = new UploadEvent(800, BasePreferencesManager.getUserId(), (int) commentId, comment, itemId, success, "", comment);
        UploadManagerObservable.INSTANCE.postEvent(uploadEvent);
        delegate.onSuccess(response);
    }
}
