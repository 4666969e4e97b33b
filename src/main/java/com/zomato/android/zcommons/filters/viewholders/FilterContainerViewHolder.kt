/*
 * Holds the views for a filter container row, a title, a label and a line background, as public
 * fields for the caller to fill, since this holder has no bind method. ContainerClickListener
 * declares the callback that receives the chosen FilterObject.FilterContainer.
 */
package com.zomato.android.zcommons.filters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.atom.ZTextView

class FilterContainerViewHolder(
    viewGroup: ViewGroup,
    val listener: ContainerClickListener? = null
) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_filter_v14_container_item, viewGroup, false)
) {

    val title: ZTextView = itemView.findViewById(R.id.title)
    val label: ZTextView = itemView.findViewById(R.id.label)
    val lineBackground: View = itemView.findViewById(R.id.lineBackground)

    interface ContainerClickListener {
        fun onContainerSelected(filterContainer: FilterObject.FilterContainer)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
