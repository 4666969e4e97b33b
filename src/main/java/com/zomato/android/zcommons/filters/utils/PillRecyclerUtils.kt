package com.zomato.android.zcommons.filters.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData

object PillRecyclerUtils {

    /**
     * Lays the pills out in one horizontal row.
     */
    @JvmStatic
    fun setupRecyclerView(recyclerView: RecyclerView, data: HorizontalPillRvData?) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.clipToPadding = false
    }
}
