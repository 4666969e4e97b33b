package com.library.zomato.ordering.home

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.interfaces.SnippetMetaDataProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Helpers for the scroll-to-top tag, shown once the list has scrolled past the snippet of a given
 * rank.
 */
object ScrollToTopUtils {

    /**
     * Index of the first item whose rank is [rank]; null when no rank is given, -1 when no item
     * has it.
     */
    fun getRankItemIndex(rank: Int?, items: List<UniversalRvData>?): Int? {
        rank ?: return null
        return items?.indexOfFirst { (it as? SnippetMetaDataProvider)?.rankValue == rank }
    }

    fun toggleScrollToTopTag(tagView: ZTag?, show: Boolean) {
        tagView?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
