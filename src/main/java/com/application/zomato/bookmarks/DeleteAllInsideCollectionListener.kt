package com.application.zomato.bookmarks

/**
 * Result of emptying a collection.
 */
class DeleteAllInsideCollectionListener(handler: BookmarksActionHandler) : BookmarkActionResultListener(handler)
