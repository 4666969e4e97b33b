/*
 * Immutable value carrying a post id, a liked flag and an Int increment.
 */
package com.zomato.reviewsFeed.feed.models

data class LikePostPayload(val postId:String, val isLiked:Boolean,val incrementValue:Int)
