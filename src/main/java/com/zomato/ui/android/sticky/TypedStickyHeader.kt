/*
 * Picks which RecyclerView rows act as sticky headers. An item qualifies when its exact class is
 * in stickyHeadTypes, and a HorizontalListContainer must also match listTypeFilter. Both
 * overridden lookups used by the decoration base end in isStickyHeaderAt, which reads items from
 * the adapter as a BaseAdapter.
 */
package com.zomato.ui.android.sticky

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import java.lang.reflect.Type

class TypedStickyHeader : StickyHeadDecoration {

    /**
     * Compared with == against each item's runtime class, so subclasses of a listed type do not
     * match.
     */
    val stickyHeadTypes: List<Type>

    var listTypeFilter : String ? = null

    constructor(container: StickyHeadContainer?, stickyHeadType: List<Type>, interaction: Listener?) : super(container, 0, interaction, null) {
        this.stickyHeadTypes = stickyHeadType
    }

    constructor(stickyHeadContainer: StickyHeadContainer, stickyHeadType: List<Type>, isSticky: Boolean) : this(stickyHeadContainer, stickyHeadType, null) {
        this.isSticky = isSticky
    }

    /**
     * When no type list is given, only HorizontalRvData items can be headers.
     */
    constructor(stickyHeadContainer: StickyHeadContainer, listTypeFilter : String? , isSticky : Boolean, list: List<Type>? = null, callback: Callback? = null) : this(stickyHeadContainer, list ?: listOf(HorizontalRvData::class.java),null) {
        this.isSticky = isSticky
        this.callback = callback
        this.listTypeFilter = listTypeFilter
    }

    /**
     * Scans upward from the current position, that position included, and returns the nearest
     * header. With headers at 2 and 7 and current 5 it returns 2, and -1 when none is found.
     */
    override fun findPreviousStickyPosition(currentAdapterPosition: Int): Int {
        (currentAdapterPosition downTo 0).forEach {
            if (isStickyHeaderAt(it)) {
                return it
            }
        }

        return -1
    }

    override fun isStickyHeaderView(headerView: View?, parent: RecyclerView): Boolean {
        // A null view or an unbound view (position -1) is never a header.
        val pos = headerView?.let { parent.getChildAdapterPosition(it) } ?: -1

        if (pos == -1) {
            return false
        }

        return isStickyHeaderAt(pos)
    }

    fun isStickyHeaderAt(position: Int): Boolean {
        val data = (adapter as BaseAdapter<*>).getItem(position)
        // A null item has no class, so it never matches a listed type.
        if (stickyHeadTypes.none { it == data?.javaClass }) {
            return false
        }

        // A container passes only when both its listType and listTypeFilter are non-null and equal
        // ignoring case, so a null filter rejects every container; for example "GRID" matches a
        // filter of "grid".
        if(data is HorizontalListContainer && data.listType?.equals(listTypeFilter,true) != true) {
            return false
        }

        return true
    }
}
