package com.application.zomato.bookmarks

/**
 * Result of deleting a collection.
 */
class DeleteCollectionListener(handler: BookmarksActionHandler) : BookmarkActionResultListener(handler)
