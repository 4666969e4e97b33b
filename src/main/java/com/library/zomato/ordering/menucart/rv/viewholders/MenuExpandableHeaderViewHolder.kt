package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData

/**
 * Header of a whole menu that the user can expand or collapse.
 */
class MenuExpandableHeaderViewHolder(
    itemView: View,
    private val communicator: MenuExpandableHeaderInteraction?
) : ExpandableHeaderViewHolder(itemView) {

    override fun onExpandToggled(data: BaseExpandableHeaderData, expanded: Boolean) {
        communicator?.expandOrCollapseMenuHeader(data.id, expanded, adapterPosition, null)
    }

    interface MenuExpandableHeaderInteraction {
        /**
         * scrollEdge is the category to scroll to once the menu is expanded, if any.
         */
        fun expandOrCollapseMenuHeader(id: String, expand: Boolean, headerIndex: Int, scrollEdge: ZMenuCategory?)
    }
}
