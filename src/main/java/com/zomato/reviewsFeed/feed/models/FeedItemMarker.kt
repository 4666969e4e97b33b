/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package com.zomato.reviewsFeed.feed.models

interface FeedItemMarker
