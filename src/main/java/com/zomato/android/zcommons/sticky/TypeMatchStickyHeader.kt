/*
 * A RecyclerView sticky-header decoration that decides which rows act as headers from the runtime
 * class of each adapter item. Finding the nearest header at or above a position and testing
 * whether an attached child view is a header both go through matchesStickyType, which reads the
 * item from the decoration's adapter. The secondary constructors set isSticky, callback and an
 * optional list-type filter after the primary one has run. The second of them defaults the header
 * types to HorizontalRvData alone.
 */
package com.zomato.android.zcommons.sticky

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeadDecoration
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.lang.reflect.Type

class TypeMatchStickyHeader(
    stickyHeadContainer: StickyHeadContainer?,
    val stickyHeadTypes: List<Type>,
    listener: StickyHeadDecoration.Listener?,
) : StickyHeadDecoration(stickyHeadContainer, 0, listener, null) {
    /**
     * When not null, limits HorizontalListContainer items to those whose listType equals it
     * ignoring case; for example, a filter of "grid" matches "GRID" but not a null listType.
     */
    var listTypeFilter: String? = null

    constructor(
        stickyHeadContainer: StickyHeadContainer,
        stickyHeadTypes: List<Type>,
        stickyHeadEnabled: Boolean,
    ) : this(stickyHeadContainer, stickyHeadTypes, null) {
        this.isSticky = stickyHeadEnabled
    }

    constructor(
        stickyHeadContainer: StickyHeadContainer,
        listType: String?,
        stickyHeadEnabled: Boolean,
        stickyHeadTypes: List<Type>? = null,
        callback: StickyHeadDecoration.Callback? = null,
    ) : this(
        stickyHeadContainer,
        stickyHeadTypes
            ?: listOf(HorizontalRvData::class.java),
        null,
    ) {
        this.isSticky = stickyHeadEnabled
        this.callback = callback
        this.listTypeFilter = listType
    }

    /**
     * Scans backwards from position itself; with headers at 0 and 5, position 7 returns 5, and -1
     * means no row from position down to 0 matches.
     */
    override fun findPreviousStickyPosition(position: Int): Int {
        for (i in position downTo 0) {
            if (matchesStickyType(i)) return i
        }
        return -1
    }

    override fun isStickyHeaderView(view: View?, parent: RecyclerView): Boolean {
        // A null view, or a view with no adapter position (-1), counts as not a header.
        val pos: Int = view?.let { parent.getChildAdapterPosition(it) } ?: -1
        if (pos == -1) return false
        return matchesStickyType(pos)
    }

    fun matchesStickyType(position: Int): Boolean {
        // Requires the adapter to be a BaseAdapter; any other adapter makes this cast throw.
        val baseAdapter = adapter as BaseAdapter<*>
        // An out-of-range position gives a null item, which never matches. The class test is exact
        // equality, so subclasses of a listed type do not match.
        val item = baseAdapter.getItemOrNull(position) as UniversalRvData?
        val itemClass = item?.javaClass

        // Horizontal list items must also match the configured list type
        return stickyHeadTypes.any { it == itemClass } &&
            (
                (item as? HorizontalListContainer)?.let {
                    // With a filter set, a null listType on the item never matches; items
                    // that are not HorizontalListContainer skip this check.
                    listTypeFilter == null || it.listType?.equals(listTypeFilter, ignoreCase = true) == true
                } ?: true
                )
    }
}
