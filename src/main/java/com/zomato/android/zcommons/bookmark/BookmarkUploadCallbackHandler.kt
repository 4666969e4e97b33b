package com.zomato.android.zcommons.bookmark

/**
 * The bookmark callback of a BookmarkUploadListener: register() adds it to the listener's upload
 * callbacks, clear() removes it; results update the listener's bookmark state.
 */
class BookmarkUploadCallbackHandler(listener: BookmarkUploadListener) : WeakBookmarkCallbackAdapter(listener) {

    fun clear() {
        unregister()
    }
}
