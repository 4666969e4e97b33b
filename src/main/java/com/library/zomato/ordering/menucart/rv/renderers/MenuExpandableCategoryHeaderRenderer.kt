/*
 * Renders an expandable menu category header and applies partial updates to it without a full
 * rebind. createViewHolder inflates the header layout and passes the interaction callback to the
 * holder, and bindView fills the holder in full. rebindView walks the payload list and handles
 * three payload kinds, skipping any other kind.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.viewholders.ExpandableHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuExpandableCategoryHeaderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class MenuExpandableCategoryHeaderRenderer(
    private val communicator: MenuExpandableCategoryHeaderViewHolder.MenuExpandableCategoryHeaderInteraction
) : ViewRenderer<MenuExpandableCategoryHeaderData, MenuExpandableCategoryHeaderViewHolder>(
    MenuExpandableCategoryHeaderData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_expandable_header, parent, false)
        return MenuExpandableCategoryHeaderViewHolder(layout,communicator)
    }

    override fun bindView(
        data: MenuExpandableCategoryHeaderData,
        holder: MenuExpandableCategoryHeaderViewHolder?
    ) {
        super.bindView(data, holder)
        holder?.bindData(data)
    }

    /**
     * super.rebindView runs first, and the payloads are then applied in list order, so a later
     * payload can overwrite what an earlier one set.
     */
    override fun rebindView(
        data: MenuExpandableCategoryHeaderData,
        holder: MenuExpandableCategoryHeaderViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        payloads.forEach {
            // A MenuExpandableCategoryHeaderData payload first has its itemCount reset to the
            // number of countMap entries (for example, three entries give 3). That payload, not
            // data, is then bound.
            when (it) {

                is MenuItemPayload -> {
                    // Only the expand state is refreshed, and it uses the header data already
                    // bound rather than anything from the payload.
                    holder?.refreshExpandState(data)
                }

                is MenuExpandableCategoryHeaderData -> {
                    (it).itemCount = it.countMap.size
                    holder?.bindHeaderData(it)
                }

                is MenuHeaderPayload -> {
                    // The count is written onto the bound data object itself rather than onto a
                    // copy. The holder's headerData is then pointed at that object, and the title
                    // is rebuilt from the new count.
                    data.itemCount = it.itemCount
                    holder?.headerData = data
                    holder?.title?.text = ExpandableHeaderViewHolder.buildTitleText(data)
                    holder?.refreshExpandState(data)
                }
            }
        }
    }
}
