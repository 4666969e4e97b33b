/*
 * Renders HorizontalContainerData as a horizontal list by pushing the data's child items into the
 * holder's own adapter. A full bind replaces the adapter's contents. Partial rebinds with a
 * Payload remove or insert a single child and then copy the adapter's items back into the data, so
 * that a later full bind shows the same list. Recycling empties the adapter.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class HorizontalContainerVR(
    val childRenderers: List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>>
) : ViewRenderer<HorizontalContainerData, HorizontalContainerVH>(
    HorizontalContainerData::class.java
) {
    override fun bindView(
        data: HorizontalContainerData,
        holder: HorizontalContainerVH?
    ) {
        super.bindView(data, holder)
        // A new horizontal LinearLayoutManager is set on each bind, so the nested list always
        // scrolls sideways whatever state the recycled holder had.
        holder?.container?.layoutManager = LinearLayoutManager(holder?.itemView?.context, LinearLayoutManager.HORIZONTAL, false)
        holder?.container?.adapter = holder?.adapter
        // A null child list is bound as an empty list, which clears any children left over from
        // earlier data.
        holder?.adapter?.replaceItems(data.horizontalListItems ?: arrayListOf())
    }

    override fun createViewHolder(parent: ViewGroup): HorizontalContainerVH {
        return HorizontalContainerVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_horizontal_container,
                parent,
                false
            ), childRenderers
        )
    }

    override fun rebindView(
        data: HorizontalContainerData,
        holder: HorizontalContainerVH?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        for (payload in payloads) {
            when (payload) {
                is Payload.PositionUpdate -> {
                    holder?.adapter?.removeItemAt(payload.position)
                    // Writing the adapter's items back into the data keeps the model in step with
                    // the screen, so rebinding the same data does not bring the removed child
                    // back.
                    holder?.adapter?.items?.let {
                        data.horizontalListItems?.clear()
                        data.horizontalListItems?.addAll(it)
                    }
                }
                is Payload.ItemUpdate -> {
                    if (holder != null) {
                        // With no position given, the item is appended: with 3 children, itemCount
                        // is 3, so the new item lands at index 3.
                        holder.adapter.addItemAt(payload.position ?: holder.adapter.itemCount, payload.data)
                        holder.adapter.items?.let { items ->
                            data.horizontalListItems?.clear()
                            data.horizontalListItems?.addAll(items)
                        }
                    }
                }
            }
        }
    }

    override fun recyclerViewHolder(holder: HorizontalContainerVH?) {
        super.recyclerViewHolder(holder)
        // The adapter is emptied when the holder is recycled, so stale children are not shown
        // before the next bind.
        holder?.adapter?.clearItems()
    }

    /**
     * Payloads for partial rebinds: ItemUpdate inserts a child at an optional position, and
     * PositionUpdate removes the child at a position.
     */
    sealed class Payload {
        class ItemUpdate(val data: UniversalRvData, val position: Int? = null) : Payload()
        class PositionUpdate(val position: Int) : Payload()
    }
}
