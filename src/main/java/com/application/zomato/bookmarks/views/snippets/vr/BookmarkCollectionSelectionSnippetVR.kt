/*
 * Renders the selectable bookmark collection rows. createViewHolder inflates the selection layout
 * and passes this renderer's SelectionCallback to the holder. bindView fills the title, subtitle
 * and image, then wires the checkbox to a type-0 CheckChangeListener, so toggling it writes
 * isSelected into the item and forwards the item to the callback.
 */
package com.application.zomato.bookmarks.views.snippets.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.application.zomato.bookmarks.views.snippets.viewholders.CheckChangeListener
import com.application.zomato.bookmarks.views.snippets.viewholders.CollectionSelectionViewHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class BookmarkCollectionSelectionSnippetVR(val listener: CollectionSelectionViewHolder.SelectionCallback? = null) : ViewRenderer<BookmarkCollectionSelectionSnippetData, CollectionSelectionViewHolder>(
    BookmarkCollectionSelectionSnippetData::class.java) {
    override fun bindView(item: BookmarkCollectionSelectionSnippetData, holder: CollectionSelectionViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            ViewUtils2.setTextData(view = titleView, data = item.title)
            ViewUtils2.setTextData(view = subtitleView, data = item.subtitle)
            imageView?.let { ViewUtils2.setImageData(image = it, imageData = item.imageData) }
            // The old listener is removed and the checked state set before the new listener is
            // attached; otherwise the old listener from a recycled row would fire and change that row's item.
            checkBox?.setOnCheckedChangeListener(null)
            // Setting isChecked here restores the item's saved selection, so the choice survives
            // scrolling and row recycling.
            checkBox?.isChecked = item.isSelected
            checkBox?.setOnCheckedChangeListener(
                CheckChangeListener(0, item, this)
            )
        }
    }

    /**
     * Every holder from this renderer shares the same callback instance, so one callback hears
     * selection changes from all rows.
     */
    override fun createViewHolder(parent: ViewGroup): CollectionSelectionViewHolder {
        return CollectionSelectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bookmark_collection_selection_snippet, parent, false),
            listener
        )
    }
}
