package com.zomato.android.zcommons.bookmark

/**
 * Forwards bookmark state changes to [listener]'s updateRestaurantBookmarkState between
 * register() and unregister().
 */
class BookmarkObserver(listener: BookmarkStateListener) : WeakBookmarkCallbackAdapter(listener)
