/*
 * Owns a RecyclerView adapter's backing ArrayList and the edits on it, each bounds-checked and
 * followed by the narrowest matching notify call. An out-of-range position, an empty list or an
 * item that is not found makes an edit return silently with no notification. Many members are thin
 * aliases over the same few operations. Attach, detach and recycle hooks pass impressions and
 * lifecycle calls on to items and holders that support them.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionTrackable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.RecyclerViewHolderListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

abstract class HelperAdapter<ITEM, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Public and mutable; editing it directly skips every notify call, so the rows go stale until
     * one is issued.
     */
    @JvmField val items: ArrayList<ITEM> = arrayListOf()

    fun getCurrentDataList(): List<ITEM> = items

    fun replaceItems(updatedItems: List<ITEM>) {
        // An empty list is ignored, so this can never clear the adapter; clearItems does that.
        if (updatedItems.isEmpty()) return
        items.clear()
        items.addAll(updatedItems)
        notifyDataSetChanged()
    }

    open fun setItemAt(position: Int, item: ITEM) {
        if (position < 0 || position >= itemCount) return
        items[position] = item
        notifyItemChanged(position)
    }

    fun replaceItem(item: ITEM) {
        if (items.isEmpty()) return
        // Matches by equals and takes the first hit, so the new item replaces an existing element
        // equal to it.
        val position = items.indexOf(item)
        if (position < 0) return
        setItemAt(position, item)
    }

    open fun addItemAt(position: Int, data: ITEM?) {
        // position may equal itemCount to append: with 3 items, addItemAt(3, x) adds x last and
        // notifies insertion at 3.
        if (position < 0 || position > itemCount) return
        if (position == itemCount) {
            items.add(data as ITEM)
        } else {
            items.add(position, data as ITEM)
        }
        notifyItemInserted(position)
    }

    open fun insertItems(position: Int, list: List<ITEM>) {
        if (list.isEmpty() || position < 0 || position > itemCount) return
        if (position == itemCount) {
            items.addAll(list)
        } else {
            items.addAll(position, list)
        }
        notifyItemRangeInserted(position, list.size)
    }

    open fun removeItemAt(position: Int) {
        if (items.isEmpty() || position >= itemCount || position < 0) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeItem(data: ITEM) {
        if (items.isEmpty()) return
        val position = items.indexOf(data)
        if (position < 0) return
        removeItemAt(position)
    }

    open fun removeItemRange(startingPosition: Int, itemsToBeRemoved: Int) {
        // With 5 items, start 3 and count 2 removes positions 3 and 4; start 4 and count 2 gives 6
        // > 5 and returns.
        if (startingPosition <= -1 || itemsToBeRemoved <= 0 || startingPosition + itemsToBeRemoved > itemCount) return
        for (i in startingPosition until startingPosition + itemsToBeRemoved) {
            // Always removes at startingPosition, because each removal shifts the following
            // elements down into that slot.
            items.removeAt(startingPosition)
        }
        notifyItemRangeRemoved(startingPosition, itemsToBeRemoved)
    }

    fun clearItems() {
        if (items.isEmpty()) return
        items.clear()
        notifyDataSetChanged()
    }

    open fun getItemOrNull(index: Int): ITEM? {
        return if (index in 0 until itemCount) {
            items[index]
        } else {
            null
        }
    }

    open fun getItem(index: Int): ITEM {
        return items[index]
    }

    /**
     * True when the list is empty or holds only a single footer.
     */
    fun hasNoRealItems() =
        items.isEmpty() || items.size == 1 && items.last() is UniversalFooterViewRenderer.FooterData

    override fun getItemCount(): Int {
        return items.size
    }

    val dataList: List<ITEM>
        get() = items

    val currentItems: List<ITEM>
        get() = items

    fun getItemAt(index: Int): ITEM? = getItemOrNull(index)

    fun addItem(position: Int, item: ITEM?) = addItemAt(position, item)

    fun addItems(position: Int, list: List<ITEM>) = insertItems(position, list)

    fun addItemsAt(position: Int, list: List<ITEM>) = insertItems(position, list)

    fun removeItem(position: Int) = removeItemAt(position)

    fun removeItems(position: Int, count: Int) = removeItemRange(position, count)

    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in 0 until itemCount || toPosition !in 0 until itemCount) return
        // With [a,b,c], moving 0 to 2 removes a to give [b,c], then inserts at 2 to give [b,c,a],
        // matching notifyItemMoved(0, 2).
        items.add(toPosition, items.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        // Skips holders with no position (NO_POSITION is -1) or one past the current list end.
        if (holder.adapterPosition >= items.size || holder.adapterPosition == RecyclerView.NO_POSITION)
            return
        val item = items[holder.adapterPosition]
        // trigger impression tracking if supported in item
        if (item is ImpressionTrackable) {
            // Checked on every attach, so an item that keeps returning true from shouldTrack is
            // tracked each time its row scrolls back into view.
            if ((item as ImpressionTrackable).shouldTrack()) {
                (item as ImpressionTrackable).trackImpression(holder.adapterPosition)
            }
        }
        // trigger onAttachToWindow for ViewRenderer
        if (holder is ViewRenderer) {
            holder.onAttachToWindow()
        }
    }

    /**
     * Final, so subclasses cannot bypass the onDetachFromWindow call.
     */
    final override fun onViewDetachedFromWindow(holder: VH) {
        if (holder is ViewRenderer) {
            holder.onDetachFromWindow()
        }
    }

    // called when holder is supposed to be reused
    override fun onViewRecycled(holder: VH) {
        // Overriders should call super so a RecyclerViewHolderListener holder still gets unbind,
        // as BaseAdapter does.
        if (holder is RecyclerViewHolderListener) {
            (holder as RecyclerViewHolderListener).unbind(holder)
        }
    }

    fun addItemToEnd(data: ITEM?) {
        addItemAt(items.size, data)
    }

    fun addItemsToEnd(list: List<ITEM>) {
        insertItems(items.size, list)
    }

    val itemList: List<ITEM>
        get() = items

    fun notifyItemUpdated(position: Int) = notifyItemChanged(position)

    companion object {
        // JvmStatic makes these real static methods, so Java code can call them on the class with
        // the adapter as an argument.
        @JvmStatic
        fun <ITEM> addItemToEnd(adapter: HelperAdapter<ITEM, *>, data: ITEM?) = adapter.addItemToEnd(data)

        @JvmStatic
        fun <ITEM> addItemsToEnd(adapter: HelperAdapter<ITEM, *>, list: List<ITEM>) = adapter.addItemsToEnd(list)
    }
}
