package com.zomato.ui.android.snippets.network

import com.zomato.zdatakit.userModals.UserFollowResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface FollowApiService {
    /**
     * Follows or unfollows the user: action is "follow" or "unfollow". The answer carries the
     * user with the new follow state and follower count.
     */
    @FormUrlEncoded
    @POST("follow.json/{userId}")
    fun updateFollowStatus(@Path("userId") userId: Int, @Field("action") action: String): Call<UserFollowResponse.Container>
}
