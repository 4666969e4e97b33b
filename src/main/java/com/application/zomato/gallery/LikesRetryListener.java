/*
 * Retries loading the next page of likes from the list footer: it hides the retry text, shows the
 * small progress bar and calls loadMoreLikes with the stored request tag.
 */
package com.application.zomato.gallery;

import android.view.View;

import com.application.zomato.R;

public final class LikesRetryListener implements View.OnClickListener {

    public final String requestTag;
    public final ZPhotoCommentsLikes likes;

    public LikesRetryListener(ZPhotoCommentsLikes likes, String requestTag) {
        this.likes = likes;
        this.requestTag = requestTag;
    }

    @Override
    public final void onClick(final View footerReloadButton) {
        likes.footerView.findViewById(R.id.footer_retry_text).setVisibility(View.GONE);
        likes.footerView.findViewById(R.id.footer_progress_bar_small).setVisibility(View.VISIBLE);
        // loadMoreLikes takes a String array, so the single tag is wrapped in a one-element array.
        ZPhotoCommentsLikes.loadMoreLikes(likes, new String[]{requestTag});

    }
}
