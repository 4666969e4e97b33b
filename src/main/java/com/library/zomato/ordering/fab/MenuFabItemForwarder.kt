/*
 * Relays row events to an optional outside listener: a toggle is passed on, then the list scrolls
 * to that row, while a selection is reported only inside the callback passed to collapse, and is
 * dropped if viewHolder is null.
 */
package com.library.zomato.ordering.fab

class MenuFabItemForwarder(val fab: MenuFab, listener: MenuFab.FabClickListener?) :
    FabListViewHolder.FabItemListener {

    val listener: FabListViewHolder.FabItemListener? = listener

    override fun onItemToggled(item: MenuFab.FabListData, index: Int, expanded: Boolean) {
        listener?.onItemToggled(item, index, expanded)
        fab.viewHolder?.fabList?.scrollToPosition(index)
    }

    override fun onItemSelected(item: MenuFab.FabListData, index: Int) {
        fab.viewHolder?.collapse {
            listener?.onItemSelected(item, index)
        }
    }
}
