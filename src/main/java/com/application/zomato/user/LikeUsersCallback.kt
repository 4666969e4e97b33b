/*
 * Records the like state and total from a like-users response, then stores the users and reports
 * loaded, empty or error to the listener.
 */
package com.application.zomato.user

import com.application.zomato.user.network.LikeUsers
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class LikeUsersCallback(val viewModel: FoodiesFollowViewModel): APICallback<LikeUsers>() {
    override fun onResponseImpl(call: Call<LikeUsers>, response: Response<LikeUsers>) {
        viewModel.listener?.apply {
            val likeUsers = response.body()
            // Set before the list check, so a missing body still resets liked to false and
            // totalLikes to 0. Only an isLiked of exactly 1 counts as liked.
            viewModel.liked = likeUsers?.isLiked == 1
            viewModel.totalLikes = likeUsers?.totalLikes ?: 0
            val data = likeUsers?.likes
            if (data != null) {
                viewModel.itemCount = data.size
                if (viewModel.itemCount == 0)
                    onEmpty()
                else {
                    viewModel.follows = data
                    onDataLoaded()
                }
            } else
                onError()

        }
    }

    override fun onFailureImpl(call: Call<LikeUsers>, throwable: Throwable) {
        viewModel.listener?.apply {
            viewModel.listener?.onError()
        }
    }

}
