package com.application.zomato.bookmarks

import android.app.Activity
import com.application.zomato.bookmarks.repo.BookmarksActionDataFetcher
import com.application.zomato.bookmarks.repo.BookmarksActionDataSource
import java.lang.ref.WeakReference

/**
 * Carries out the bookmark actions of one screen. The screen is held weakly, and the repository is
 * built on the first action.
 */
class BookmarksActionHandler(activity: Activity) {

    /**
     * Implemented by the screen, which shows its loader while an action runs.
     */
    interface ActionCallback {
        fun showLoader()

        fun hideLoader()

        fun onActionError()
    }

    @JvmField
    val activityRef: WeakReference<Activity> = WeakReference(activity)

    @JvmField
    val repositoryLazy: Lazy<BookmarksActionDataSource> = lazy { BookmarksActionDataFetcher() }

    /**
     * Null once the screen is gone or when it does not implement ActionCallback.
     */
    val actionCallback: ActionCallback?
        get() = activityRef.get() as? ActionCallback
}
