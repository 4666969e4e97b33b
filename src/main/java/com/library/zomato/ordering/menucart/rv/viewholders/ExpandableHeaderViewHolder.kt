package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A section header that expands or collapses its section when tapped. The title shows the
 * section name with its item count; the arrow points up while expanded.
 */
abstract class ExpandableHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val title: ZTextView = itemView.findViewById(R.id.title)
    val arrow: ZIconFontTextView = itemView.findViewById(R.id.icon)

    var headerData: BaseExpandableHeaderData? = null

    init {
        itemView.setOnClickListener(SwitchingClickListener(this, 1))
    }

    fun bindHeader(data: BaseExpandableHeaderData?) {
        headerData = data
        data ?: return
        title.text = buildTitleText(data)
        setExpandedState(data.expanded)
    }

    fun setExpandedState(expanded: Boolean) {
        arrow.rotation = if (expanded) 180f else 0f
    }

    /**
     * Stores the new state on the header and asks for its section to be expanded or collapsed.
     */
    open fun updateHeader(data: BaseExpandableHeaderData, expanded: Boolean) {
        data.expanded = expanded
        onExpandToggled(data, expanded)
    }

    protected abstract fun onExpandToggled(data: BaseExpandableHeaderData, expanded: Boolean)

    companion object {
        /**
         * The header name followed by its item count, e.g. "Starters (12 items)".
         */
        @JvmStatic
        fun buildTitleText(data: BaseExpandableHeaderData): String {
            val name = when (data) {
                is MenuHeaderData -> data.name
                is MenuExpandableCategoryHeaderData -> data.title?.text
                else -> null
            }.orEmpty()
            val count = data.itemCount ?: data.countMap.size
            return "$name (${BaseExpandableHeaderData.getNoOfItemsText(count)})"
        }
    }
}
