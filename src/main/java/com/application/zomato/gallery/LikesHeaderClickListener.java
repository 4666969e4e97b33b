/*
 * Toggles the likes panel from its header. If the comments container is not visible, it calls
 * toggleLikesPanel(false). Otherwise it clears isRefreshing, loads the cached likers into the
 * adapter and calls toggleLikesPanel(true).
 */
package com.application.zomato.gallery;

import android.view.View;
import android.widget.ImageView;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

public final class LikesHeaderClickListener implements View.OnClickListener {

    public final ZPhotoCommentsLikes likes;

    public LikesHeaderClickListener(ZPhotoCommentsLikes likes) {
        this.likes = likes;
    }

    @Override
    public final void onClick(View v) {
        // Both branches set the same pointer drawable on the arrow view.
        if (likes.findViewById(R.id.gallery_comments_container).getVisibility() != View.VISIBLE) {
            ((ImageView) likes.findViewById(R.id.arrow_down)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.pointer));
            likes.toggleLikesPanel(false);
        } else {
            likes.isRefreshing = false;
            ((ImageView) likes.findViewById(R.id.arrow_down)).setImageDrawable(ResourceUtils.getDrawable(R.drawable.pointer));
            // Only a non-empty cached list replaces the adapter's data; a null or empty cache
            // leaves whatever the adapter already shows.
            if (likes.likesUsers != null && !likes.likesUsers.isEmpty()) {
                likes.likesAdapter.likers = likes.likesUsers;
                likes.likesAdapter.notifyDataSetChanged();
            }
            likes.toggleLikesPanel(true);
        }
    }
}
