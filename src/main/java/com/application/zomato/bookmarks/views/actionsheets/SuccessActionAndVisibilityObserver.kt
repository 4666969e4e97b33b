package com.application.zomato.bookmarks.views.actionsheets

import android.view.View
import androidx.lifecycle.Observer

// Shared observer; mode 0 reports the success action, any other mode toggles the progress view.
class SuccessActionAndVisibilityObserver(
    val action: BottomSheetBookmarkCollectionAction,
    val mode: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                // The emitted value is ignored; the success action is read from initModel at
                // emission time.
                action.listener?.onActionItemResolved(
                    action.initModel?.resData?.successAction,
                )
            }
            else -> {
                // The value must be a non-null Boolean; null throws on the cast.
                action.loaderContainer?.visibility = if (it as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
