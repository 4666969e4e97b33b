/*
 * Immutable value carrying a user id, a follow flag and an Int increment.
 */
package com.zomato.reviewsFeed.feed.models

data class FollowPersonPayload(val userId:String, val isFollowing:Boolean,val incrementValue:Int)
