/*
 * Same relay for MenuFabV2, reaching its list through holder: toggles are forwarded before
 * scrolling to the index, and selections are reported from a Runnable handed to collapse.
 */
package com.library.zomato.ordering.fab

class MenuFabV2ItemForwarder(val fab: MenuFabV2, listener: MenuFab.FabClickListener?) :
    FabListViewHolder.FabItemListener {

    val listener: FabListViewHolder.FabItemListener? = listener

    override fun onItemToggled(item: MenuFab.FabListData, index: Int, expanded: Boolean) {
        listener?.onItemToggled(item, index, expanded)
        fab.holder?.fabList?.scrollToPosition(index)
    }

    override fun onItemSelected(item: MenuFab.FabListData, index: Int) {
        fab.holder?.collapse(Runnable { listener?.onItemSelected(item, index) })
    }
}
