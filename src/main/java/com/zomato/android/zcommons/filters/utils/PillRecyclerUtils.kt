package com.zomato.android.zcommons.filters.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

object PillRecyclerUtils {

    /**
     * Lays the pills out in one horizontal row.
     */
    @JvmStatic
    fun setupRecyclerView(recyclerView: RecyclerView, data: HorizontalPillRvData?) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.clipToPadding = false
    }

    /**
     * Binds the list's first pill row into the sticky pill view; true when a row was bound.
     */
    @JvmStatic
    fun setStickyPillsData(
        adapter: UniversalAdapter,
        view: HorizontalPillView,
        showPills: Boolean,
        pillsHashMap: HashMap<*, *>?,
        scrollToX: Int?,
        removeAllItemDecorations: Boolean?,
    ): Boolean {
        if (!showPills) return false
        val data = adapter.items.firstOrNull { it is HorizontalPillRvData } as? HorizontalPillRvData ?: return false
        view.setData(data)
        return true
    }
}
