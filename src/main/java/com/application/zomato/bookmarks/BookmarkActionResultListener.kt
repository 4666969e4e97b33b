package com.application.zomato.bookmarks

import com.application.zomato.bookmarks.data.UserCollectionResponse
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog

/**
 * Ends a bookmark action on its screen: the loader goes away, and the response's toast is shown
 * while the screen is still alive. A failure is reported to the screen instead.
 */
abstract class BookmarkActionResultListener(@JvmField val handler: BookmarksActionHandler) {

    fun onSuccess(response: UserCollectionResponse?) {
        handler.actionCallback?.hideLoader()
        val activity = handler.activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        response?.toastSnippet?.let { FloatingToastDialog.Companion.display(activity, it, null) }
    }

    fun onFailure(t: Throwable?) {
        handler.actionCallback?.onActionError()
    }
}
