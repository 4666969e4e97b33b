package com.application.zomato.bookmarks

/**
 * Result of removing a bookmark.
 */
class DeleteBookmarkListener(handler: BookmarksActionHandler) : BookmarkActionResultListener(handler)
