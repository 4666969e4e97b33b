/*
 * Click handler that opens the likes panel and shows the like count with the n_likes format. It
 * clears the refresh flag, sets the arrow icon, writes the count into two header views and gives
 * the screen's liker list to the likes adapter before the panel is shown.
 */
package com.application.zomato.gallery;

import android.view.View;
import android.widget.ImageView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;

public final class MultipleLikesClickListener implements View.OnClickListener {
    public final ZPhotoCommentsLikes photoCommentsLikes;
    public final View headerView;

    public MultipleLikesClickListener(ZPhotoCommentsLikes zPhotoCommentsLikes, View view) {
        this.photoCommentsLikes = zPhotoCommentsLikes;
        this.headerView = view;
    }

    @Override
    public final void onClick(View view) {
        ZPhotoCommentsLikes zPhotoCommentsLikes = this.photoCommentsLikes;
        zPhotoCommentsLikes.isRefreshing = false;
        ((ImageView) this.photoCommentsLikes.findViewById(R.id.arrow_down)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.pointer));
        ((NitroTextView) this.headerView.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, this.photoCommentsLikes.photoDetails.getLikesCount()));
        ((NitroTextView) this.photoCommentsLikes.findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, this.photoCommentsLikes.photoDetails.getLikesCount()));
        // A null or empty liker list leaves the adapter's current data untouched.
        if (!(this.photoCommentsLikes.likesUsers == null || this.photoCommentsLikes.likesUsers.isEmpty())) {
            ZPhotoCommentsLikes.LikesAdapter adapter = this.photoCommentsLikes.likesAdapter;
            if (adapter != null) {
                adapter.likers = this.photoCommentsLikes.likesUsers;
                adapter.notifyDataSetChanged();
            }
        }
        // The panel is opened last, after its contents are set.
        this.photoCommentsLikes.toggleLikesPanel(true);
    }
}
