/*
 * Binds a private-collection row: title and subtitle come from the snippet data, and the checkbox
 * shows isSelected. Changes go through the shared CheckedChangeListener on branch 0, which writes
 * them back and notifies the optional PrivateSelectionListener.
 */
package com.application.zomato.bookmarks.views.snippets.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class BookmarkCollectionPrivateViewHolder constructor(val view : View,
                                                      val listener : PrivateSelectionListener? = null) : RecyclerView.ViewHolder(view)   {

    val titleView = view.findViewById<ZTextView>(R.id.title)
    val subtitleView = view.findViewById<ZTextView>(R.id.subtitle)
    val checkBox = view.findViewById<ZCheckBox>(R.id.private_collection_cb)

    fun setData(data: BookmarkCollectionPrivateSnippetData) {
        ViewUtils2.setTextData(titleView, data.title)
        ViewUtils2.setTextData(subtitleView, data.subtitle)
        // Detach the old listener first, because setting isChecked on a recycled holder would
        // otherwise fire the previous row's listener and overwrite that row's data.
        checkBox?.setOnCheckedChangeListener(null)
        checkBox?.isChecked = data.isSelected
        checkBox?.setOnCheckedChangeListener(CheckedChangeListener(0, data, this))
    }

    interface PrivateSelectionListener {
        fun onSelectionChanged(data : BookmarkCollectionPrivateSnippetData)
    }
}
