/*
 * Holds the views of one bookmark collection selection row, looked up once per inflated view, and
 * the callback that CheckChangeListener type 0 calls after writing the new checked state into the
 * item.
 */
package com.application.zomato.bookmarks.views.snippets.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class CollectionSelectionViewHolder(view: View, val listener: SelectionCallback? = null) : RecyclerView.ViewHolder(view) {
    val titleView : ZTextView? = view.findViewById(R.id.title)
    val subtitleView : ZTextView? = view.findViewById(R.id.subtitle)
    /**
     * Any of these is null if the inflated layout lacks the id, which is why binders reach them
     * with safe calls.
     */
    val checkBox : ZCheckBox? = view.findViewById(R.id.private_collection_cb)
    val imageView: ZRoundedImageView? = view.findViewById(R.id.image)

    interface SelectionCallback {
        fun onItemSelectionChanged(data : BookmarkCollectionSelectionSnippetData)
    }
}
