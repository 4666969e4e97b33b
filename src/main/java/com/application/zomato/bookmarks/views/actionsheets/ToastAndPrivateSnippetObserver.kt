/*
 * Observes two kinds of LiveData value for the bookmark-collection action sheet, with the mode set
 * at construction fixing which kind it expects. Mode 0 treats each value as toast data and shows a
 * floating toast on the sheet's activity. Any other mode treats it as private-snippet data and
 * binds or hides the private-collection row.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData
import com.application.zomato.bookmarks.views.snippets.viewholders.CheckedChangeListener
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.ViewUtils2

// Shared observer; mode 0 shows a toast, any other mode binds the private-collection snippet.
class ToastAndPrivateSnippetObserver(
    val action: BottomSheetBookmarkCollectionAction,
    val mode: Int
) : Observer<Any?> {
    /**
     * The cast's static type selects the matching onInit overload, and a null value passes the
     * cast and reaches it as null.
     */
    override fun onChanged(value: Any?) = when (mode) {
        0 -> onInit((value as ToastType2ActionData?), action)
        else -> onInit((value as BookmarkCollectionPrivateSnippetData?), action)
    }

    private fun onInit(it: ToastType2ActionData?, action: BottomSheetBookmarkCollectionAction) {
        it?.let {
            // Skips the toast when the activity is absent, destroyed or finishing, so no dialog is
            // attached to a dying activity.
            action.activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.let { activity ->
                FloatingToastDialog.display(activity,
                    it,
                    ActionItemInteractionHandler(activity)
                )
            }
        }
    }

    private fun onInit(it: BookmarkCollectionPrivateSnippetData?, action: BottomSheetBookmarkCollectionAction) {
        it?.let {
            action.privateViewHolder?.itemView?.visibility = View.VISIBLE
            action.privateViewHolder?.let { viewHolder ->
                ViewUtils2.setTextData(viewHolder.titleView, it.title)
                ViewUtils2.setTextData(viewHolder.subtitleView, it.subtitle)
                viewHolder.checkBox?.isChecked = it.isSelected
                viewHolder.checkBox?.setOnCheckedChangeListener(
                    CheckedChangeListener(
                        0,
                        it,
                        viewHolder
                    )
                )
            }
        } ?: run {
            // Null data hides the row rather than leaving earlier content visible.
            action.privateViewHolder?.itemView?.visibility = View.GONE
        }
    }
}
