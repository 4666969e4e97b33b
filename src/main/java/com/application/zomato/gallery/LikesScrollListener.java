/*
 * Loads more likers when the likes list is scrolled to its end.
 */
package com.application.zomato.gallery;

import android.view.View;
import android.widget.AbsListView;

import com.application.zomato.R;

public final class LikesScrollListener implements AbsListView.OnScrollListener {

    public final String requestTag;
    public final ZPhotoCommentsLikes likes;

    public LikesScrollListener(ZPhotoCommentsLikes likes, String requestTag) {
        this.likes = likes;
        this.requestTag = requestTag;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int state) {
        // do nothing
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A load starts only if the cache is non-empty, loadState is 0, the final window of rows
        // is on screen and the footer's retry text is hidden. For example, 30 rows with 10 visible
        // trigger it at firstVisibleItem 20.
        if (!likes.likesUsers.isEmpty() && likes.loadState == 0 && firstVisibleItem == totalItemCount - visibleItemCount && likes.footerView.findViewById(R.id.footer_retry_text).getVisibility() == View.GONE) {
            int itemsRemaining = likes.likesUsers.size();
            if (itemsRemaining < likes.likesTotalCount) {
                // Setting loadState to 1 before the request stops further scroll callbacks from
                // starting a second load. Once the cached count reaches likesTotalCount, no more
                // loads start.
                likes.loadState = 1;
                ZPhotoCommentsLikes.loadMoreLikes(likes, new String[]{requestTag});
            }
        }
    }
}
