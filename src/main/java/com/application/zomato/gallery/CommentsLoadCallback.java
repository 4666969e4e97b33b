/*
 * Merges a fetched page of the photo's comments into the ones already on the screen, putting the
 * fetched ones in front, and then has the screen redraw its list. A failed call only reports to
 * the screen that the load did not succeed.
 */
package com.application.zomato.gallery;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class CommentsLoadCallback extends APICallback<ZPhotoDetails> {
    public final ZPhotoCommentsLikes photoCommentsLikes;

    public CommentsLoadCallback(ZPhotoCommentsLikes zPhotoCommentsLikes) {
        this.photoCommentsLikes = zPhotoCommentsLikes;
    }

    @Override
    public final void onResponseImpl(Call<ZPhotoDetails> call, Response<ZPhotoDetails> response) {
        ZPhotoDetails zPhotoDetails = response.body();
        // A response with a null body changes nothing and calls no update.
        if (zPhotoDetails != null) {
            ArrayList<ZComment> comments = this.photoCommentsLikes.photoDetails.getComments();
            // Inserting at index 0 puts the fetched comments first: 3 held plus 10 fetched gives
            // 13, with the fetched ones at positions 0 to 9.
            comments.addAll(0, zPhotoDetails.getComments());
            this.photoCommentsLikes.photoDetails.setComments(comments);
            this.photoCommentsLikes.updateComments(Boolean.TRUE);
        }
    }

    @Override
    public final void onFailureImpl(Call<ZPhotoDetails> call, Throwable th) {
        this.photoCommentsLikes.updateComments(Boolean.FALSE);
    }
}
