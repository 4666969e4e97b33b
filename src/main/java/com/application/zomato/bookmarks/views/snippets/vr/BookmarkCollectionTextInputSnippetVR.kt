/*
 * Renders the bookmark collection text input row. It delegates all binding to the holder's
 * bindData and creates holders from the text input layout with this renderer's TextInputCallback.
 */
package com.application.zomato.bookmarks.views.snippets.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.application.zomato.bookmarks.views.snippets.viewholders.CollectionTextInputViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class BookmarkCollectionTextInputSnippetVR(
    val listener: CollectionTextInputViewHolder.TextInputCallback? = null
) : ViewRenderer<BookmarkCollectionTextInputSnippetData, CollectionTextInputViewHolder>(
    BookmarkCollectionTextInputSnippetData::class.java) {
    override fun bindView(item: BookmarkCollectionTextInputSnippetData, holder: CollectionTextInputViewHolder?) {
        super.bindView(item, holder)
        // Nothing happens when the holder is null. bindData also replaces the previous item's text
        // watcher on a recycled view.
        holder?.bindData(item)
    }

    /**
     * The same callback is shared by every holder this renderer creates, so it receives edits from
     * any bound item.
     */
    override fun createViewHolder(parent: ViewGroup): CollectionTextInputViewHolder {
        return CollectionTextInputViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bookmark_collection_textinput_snippet, parent, false),
            listener
        )
    }
}
