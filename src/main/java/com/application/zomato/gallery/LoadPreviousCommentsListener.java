/*
 * Click handler for the load-previous-comments row. It swaps the row's icon for a small spinner,
 * changes the label to a loading text and asks LikesApi for up to ten more comments for the photo.
 * CommentsLoadCallback then merges the result into the list. The row must be a LinearLayout whose
 * children are tagged text_view and load_image.
 */
package com.application.zomato.gallery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.application.zomato.R;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;

import java.util.HashMap;

public final class LoadPreviousCommentsListener implements View.OnClickListener {
    public final ZPhotoCommentsLikes photoCommentsLikes;

    public LoadPreviousCommentsListener(ZPhotoCommentsLikes zPhotoCommentsLikes) {
        this.photoCommentsLikes = zPhotoCommentsLikes;
    }

    @Override
    public final void onClick(View view) {
        // A child tagged progress means a load has already started, so repeat taps do nothing;
        // this listener never removes the spinner.
        if (view.findViewWithTag("progress") == null) {
            View progressBar = new ProgressBar(this.photoCommentsLikes.activity, null, android.R.attr.progressBarStyleSmallInverse);
            // The spinner is a tenth of the screen wide, for example 108 px on a 1080 px screen; a
            // height of -2 means wrap content.
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(this.photoCommentsLikes.screenWidth / 10, -2));
            progressBar.setTag("progress");
            NitroTextView nitroTextView = (NitroTextView) view.findViewWithTag("text_view");
            View loadImage = view.findViewWithTag("load_image");
            LinearLayout linearLayout = (LinearLayout) view;
            // The label is removed and then added back after the spinner, so the spinner ends up
            // in front of it.
            linearLayout.removeView(nitroTextView);
            linearLayout.removeView(loadImage);
            nitroTextView.setText(ResourceUtils.getString(R.string.loading_comments));
            linearLayout.addView(progressBar);
            linearLayout.addView(nitroTextView);
            ZPhotoCommentsLikes zPhotoCommentsLikes = this.photoCommentsLikes;
            String id = zPhotoCommentsLikes.photoDetails.getId();
            // The number of comments already held is sent with a batch size of 10; for example, 13
            // held gives the values 13 and 10.
            int commentCount = zPhotoCommentsLikes.photoDetails.getComments().size();
            String[] toLoadCommentParams = new String[]{id, commentCount + "", "10"};
            id = toLoadCommentParams[0];
            // The values are packed into strings and parsed back to ints before the call.
            int parseInt = Integer.parseInt(toLoadCommentParams[1]);
            int parseInt2 = Integer.parseInt(toLoadCommentParams[2]);
            HashMap localeParams = NetworkUtils.getLocaleParams();
            ((LikesApi) CommonsKitHelper.createService(LikesApi.class)).getPhotoComments(id, parseInt, parseInt2, localeParams).enqueue(new CommentsLoadCallback(zPhotoCommentsLikes));
        }
    }
}
