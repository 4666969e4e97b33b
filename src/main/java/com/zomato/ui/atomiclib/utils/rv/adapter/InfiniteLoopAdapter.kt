/*
 * Makes a list seem endless. It reports a fixed item count whenever it has data, and maps each
 * position back onto the real items by taking it modulo the real count, for reads, payload binds
 * and edits alike. getStartPosition starts the list near the middle of that range, on a position
 * that maps to the first real item, so the user can scroll both ways.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class InfiniteLoopAdapter(list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>) : UniversalAdapter(list) {
    // Fixed large count; positions are mapped onto the real items by modulo.
    override fun getItemCount(): Int {
        return if (realItemCount == 0) 0 else 500
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val loop = realItemCount
        if (position >= loop) position % loop
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position % realItemCount, payloads)
    }

    /**
     * Example with 3 items: 250 + 1 = 251, minus 251 % 3 = 2 gives 249, and 249 % 3 = 0. An empty
     * list counts as size 1 here so this modulo cannot divide by zero.
     */
    override fun getStartPosition(): Int {
        val realItemCount = if (realItemCount == 0) 1 else realItemCount
        val displayIndex = 250 + realItemCount / 2
        val remainder = displayIndex % realItemCount
        return displayIndex - remainder
    }

    override fun getItemOrNull(index: Int): UniversalRvData? {
        return super.getItemOrNull(index % realItemCount)
    }

    override fun getItem(index: Int): UniversalRvData {
        return super.getItem(index % realItemCount)
    }

    override fun removeItemAt(index: Int) {
        super.removeItemAt(index % realItemCount)
    }

    override fun removeItemRange(positionStart: Int, itemCount: Int) {
        super.removeItemRange(positionStart % realItemCount, itemCount)
    }

    override fun setItemAt(position: Int, data: UniversalRvData) {
        super.setItemAt(position % realItemCount, data)
    }

    override fun addItemAt(index: Int, data: UniversalRvData?) {
        super.addItemAt(index % realItemCount, data)
    }

    override fun insertItems(index: Int, list: List<UniversalRvData>) {
        super.insertItems(index % realItemCount, list)
    }

    /**
     * Counts the backing items, not the looped positions that getItemCount reports.
     */
    val realItemCount: Int get() = items.size

    companion object
}
