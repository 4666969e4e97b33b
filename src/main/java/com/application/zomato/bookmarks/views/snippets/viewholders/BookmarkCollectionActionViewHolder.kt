/*
 * Holds the title and circular image views of a bookmark collection action row, looked up once by
 * id. It also keeps an optional ActionClickListener whose callback receives an ActionItemData.
 */
package com.application.zomato.bookmarks.views.snippets.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class BookmarkCollectionActionViewHolder(
    val view: View,
    val listener: ActionClickListener?
) : RecyclerView.ViewHolder(view)  {

    val titleView = view.findViewById<ZTextView>(R.id.title)
    val imageView = view.findViewById<ZCircularImageView>(R.id.image)

    interface ActionClickListener {
        fun onActionClick(actionItemData: ActionItemData)
    }
}
