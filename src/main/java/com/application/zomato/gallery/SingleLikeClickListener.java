/*
 * Click handler that opens the likes panel with the single-like text. It takes the same steps as
 * MultipleLikesClickListener, but both headers show one_like_camel_case instead of a formatted
 * count.
 */
package com.application.zomato.gallery;

import android.view.View;
import android.widget.ImageView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;

public final class SingleLikeClickListener implements View.OnClickListener {
    public final View headerView;
    public final ZPhotoCommentsLikes photoCommentsLikes;

    public SingleLikeClickListener(ZPhotoCommentsLikes zPhotoCommentsLikes, View view) {
        this.photoCommentsLikes = zPhotoCommentsLikes;
        this.headerView = view;
    }

    @Override
    public final void onClick(View view) {
        ZPhotoCommentsLikes zPhotoCommentsLikes = this.photoCommentsLikes;
        // The refresh flag on the screen is cleared before anything is redrawn.
        zPhotoCommentsLikes.isRefreshing = false;
        ((ImageView) this.photoCommentsLikes.findViewById(R.id.arrow_down)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.pointer));
        ((NitroTextView) this.headerView.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getString(R.string.one_like_camel_case));
        ((NitroTextView) this.photoCommentsLikes.findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getString(R.string.one_like_camel_case));
        // A null or empty liker list leaves the adapter's current data untouched.
        if (!(this.photoCommentsLikes.likesUsers == null || this.photoCommentsLikes.likesUsers.isEmpty())) {
            ZPhotoCommentsLikes.LikesAdapter adapter = this.photoCommentsLikes.likesAdapter;
            if (adapter != null) {
                adapter.likers = this.photoCommentsLikes.likesUsers;
                adapter.notifyDataSetChanged();
            }
        }
        // The panel is opened last, once both headers and the adapter are set.
        this.photoCommentsLikes.toggleLikesPanel(true);
    }
}
