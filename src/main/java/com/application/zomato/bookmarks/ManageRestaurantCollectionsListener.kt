package com.application.zomato.bookmarks

/**
 * Result of saving a restaurant to collections.
 */
class ManageRestaurantCollectionsListener(handler: BookmarksActionHandler) : BookmarkActionResultListener(handler)
