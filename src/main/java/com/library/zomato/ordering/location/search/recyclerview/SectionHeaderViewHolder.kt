package com.library.zomato.ordering.location.search.recyclerview

import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Binds a section header row of the location search list: the header's title goes into the row's
 * title view.
 */
class SectionHeaderViewHolder(private val view: View) : ItemViewModel() {
    override fun setItem(item: Any?) {
        val data = item as? SectionHeaderRvData ?: return
        view.findViewById<TextView>(R.id.title)?.text = data.title
    }
}
