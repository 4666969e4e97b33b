package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData

/**
 * Header of a category inside a menu that the user can expand or collapse.
 */
class MenuExpandableCategoryHeaderViewHolder(
    itemView: View,
    private val communicator: MenuExpandableCategoryHeaderInteraction?
) : ExpandableHeaderViewHolder(itemView) {

    fun bindData(data: MenuExpandableCategoryHeaderData) {
        bindHeader(data)
    }

    fun bindHeaderData(data: MenuExpandableCategoryHeaderData) {
        bindHeader(data)
    }

    /**
     * Redraws only the arrow, from the expand state of the header.
     */
    fun refreshExpandState(data: MenuExpandableCategoryHeaderData) {
        setExpandedState(data.expanded)
    }

    override fun onExpandToggled(data: BaseExpandableHeaderData, expanded: Boolean) {
        val categoryData = data as? MenuExpandableCategoryHeaderData ?: return
        communicator?.expandOrCollapseMenuCategoryHeader(categoryData.id, categoryData.menuId.orEmpty(), expanded, adapterPosition)
    }

    interface MenuExpandableCategoryHeaderInteraction {
        fun expandOrCollapseMenuCategoryHeader(categoryId: String, menuId: String, expand: Boolean, headerIndex: Int)
    }
}
