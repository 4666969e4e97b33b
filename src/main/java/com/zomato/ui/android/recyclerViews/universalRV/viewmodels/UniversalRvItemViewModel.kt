package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.ui.android.recyclerViews.universalRV.models.DropdownHeaderData
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Row view model of a universal list header row: title, subtitle, and an icon font shown only when
 * the row can expand; clicks on the row go to rvItemClickListener.
 */
open class UniversalRvItemViewModel @JvmOverloads constructor(
    @JvmField var rvItemClickListener: DebouncedOnClickListener? = null
) : ItemViewModel() {

    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var iconFont: String? = null

    @JvmField
    var iconVisible: Boolean = false

    override fun setItem(item: Any?) {
        val data = item as? DropdownHeaderData
        title = data?.title
        subtitle = data?.subtitle
        iconFont = data?.dropdownDrawable
        iconVisible = data?.expandable == true
        notifyChange()
    }
}
