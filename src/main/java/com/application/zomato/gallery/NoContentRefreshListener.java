/*
 * Retry action for the empty state of the likes screen: it swaps the no-content layout for the
 * full progress container and then reloads.
 */
package com.application.zomato.gallery;

import android.os.AsyncTask;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class NoContentRefreshListener implements ClickActionHandler {

    public final ZPhotoCommentsLikes likes;

    public NoContentRefreshListener(ZPhotoCommentsLikes likes) {
        this.likes = likes;
    }

    @Override
    public final void onClick(View v) {
        likes.findViewById(R.id.no_content_layout).setVisibility(View.GONE);
        likes.findViewById(R.id.likes_full_progress_container).setVisibility(View.VISIBLE);
        // While isRefreshing is set, a LikesLoadTask runs on the thread-pool executor with
        // selectedIndex, 1402 and PHOTO_COMMENT; otherwise the initial likes are requested by
        // photo id.
        if (likes.isRefreshing) {
            likes.new LikesLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, likes.selectedIndex, 1402, "PHOTO_COMMENT");
        } else {
            likes.loadInitialLikes(likes.photoDetails.getId());
        }
    }
}
