package com.application.zomato.bookmarks

/**
 * Result of removing a restaurant from collections.
 */
class RemoveRestaurantListener(handler: BookmarksActionHandler) : BookmarkActionResultListener(handler)
