/*
 * Routes taps on the whole row and on the inner search bar to the same onSearchBarClicked
 * callback, so both open the same action.
 */
package com.zomato.ui.lib.organisms.searchbar

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.lib.R
import com.zomato.ui.atomiclib.molecules.VSearchBar

class SearchBarViewHolder(
    val listener: OnSearchBarClickListener,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val defaultViewType = 0
    }

    /**
     * The search bar is found by id and may be null; when present, its own click handler forwards
     * to the listener like the row does.
     */
    val searchBar: VSearchBar? = itemView.findViewById<VSearchBar?>(R.id.search_bar)?.apply {
        setDisabledWithClickListener {
            this@SearchBarViewHolder.listener.onSearchBarClicked()
        }
    }

    init {
        itemView.setOnClickListener {
            listener.onSearchBarClicked()
        }
    }

    interface OnSearchBarClickListener {
        fun onSearchBarClicked()
    }
}
