/*
 * Observes two kinds of value for the bookmark-collection action sheet, with the mode chosen at
 * construction deciding their meaning. Mode 0 shows the value as a toast message when an activity
 * is present. Any other mode binds note-input snippet data to the note row.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.zomato.zdatakit.utils.Utils

// Shared observer; mode 0 shows a message, any other mode binds the text-input snippet.
class ToastMessageAndTextInputObserver(
    val action: BottomSheetBookmarkCollectionAction,
    val mode: Int,
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                action.activity?.let { activity ->
                    Utils.showToast(activity, it as String?, null)
                }
            }
            else -> {
                (it as BookmarkCollectionTextInputSnippetData?)?.let {
                    action.noteViewHolder?.itemView?.visibility =
                        View.VISIBLE
                    action.noteViewHolder?.bindData(it)
                } ?: run {
                    // A null value hides the note row, so clearing the data removes it from view.
                    action.noteViewHolder?.itemView?.visibility =
                        View.GONE
                }
            }
        }
    }

}
