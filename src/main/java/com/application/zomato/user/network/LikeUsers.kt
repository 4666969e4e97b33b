/*
 * Gson model for a post's likes response. It maps the likes list and the is_liked, total_likes,
 * has_more and start integers, and every field is nullable.
 */
package com.application.zomato.user.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.Follow

class LikeUsers {
    @SerializedName("likes")
    @Expose
    var likes: List<Follow>? = null
    @SerializedName("is_liked")
    @Expose
    var isLiked: Int? = null
    @SerializedName("total_likes")
    @Expose
    var totalLikes: Int? = null
    @SerializedName("has_more")
    @Expose
    val hasMore: Int? = 0
    @SerializedName("start")
    @Expose
    val start: Int? = hasMore
}
