/*
 * Receives the list of users who liked a photo and hands it to ZPhotoCommentsLikes.appendLikes. On
 * a response, the users list is passed with isDestroyed cleared; the list is null when the body or
 * its users are missing. On failure, isDestroyed is set and null is passed.
 */
package com.application.zomato.gallery;

import com.application.zomato.data.ThanksLikesCollection;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.zdatakit.userModals.Follow;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class LikesCallback extends APICallback<ThanksLikesCollection> {

    public final ZPhotoCommentsLikes likes;

    public LikesCallback(ZPhotoCommentsLikes likes) {
        this.likes = likes;
    }

    @Override
    public final void onFailureImpl(Call<ThanksLikesCollection> call, Throwable t) {
        // The flag is written before appendLikes runs, so that call sees the new value.
        likes.isDestroyed = true;
        ZPhotoCommentsLikes.appendLikes(likes, null);
    }

    @Override
    public final void onResponseImpl(Call<ThanksLikesCollection> call, Response<ThanksLikesCollection> response) {
        ThanksLikesCollection thanksLikesCollection = response.body();
        ArrayList<Follow> userArrayList = null;
        if (thanksLikesCollection != null) {
            if (thanksLikesCollection.getUsers() != null) {
                userArrayList = thanksLikesCollection.getUsers();
            }
        }
        likes.isDestroyed = false;
        ZPhotoCommentsLikes.appendLikes(likes, userArrayList);
    }
}
