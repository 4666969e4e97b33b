/*
 * Empty open base type shared by the post-id and user-id params.
 */
package com.zomato.reviewsFeed.feed.data.network

open class FeedPostActionParams
