/*
 * Renders bookmark collection action rows in a RecyclerView. createViewHolder inflates the row
 * layout and hands the holder this renderer's click listener, and bindView fills the title and
 * image from the item and attaches a type-0 MultiTypeClickListener to the whole row.
 */
package com.application.zomato.bookmarks.views.snippets.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionActionSnippetData
import com.application.zomato.bookmarks.views.snippets.viewholders.BookmarkCollectionActionViewHolder
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class BookmarkCollectionActionSnippetVR(val listener: BookmarkCollectionActionViewHolder.ActionClickListener? = null) : ViewRenderer<BookmarkCollectionActionSnippetData, BookmarkCollectionActionViewHolder>(
    BookmarkCollectionActionSnippetData::class.java) {
    override fun bindView(item: BookmarkCollectionActionSnippetData, holder: BookmarkCollectionActionViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            ViewUtils2.setTextData(view = titleView, data = item.title)
            imageView?.let { ViewUtils2.setImageData(image = it, imageData = item.imageData) }
            // A new listener is created on each bind so that a recycled row refers to its current
            // item.
            view.setOnClickListener(MultiTypeClickListener(0, item, this))
        }
    }

    /**
     * The view is inflated with attachToRoot false because RecyclerView adds it to the parent
     * itself.
     */
    override fun createViewHolder(parent: ViewGroup): BookmarkCollectionActionViewHolder {
        return BookmarkCollectionActionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bookmark_collection_action_snippet, parent, false),
            listener
        )
    }
}
