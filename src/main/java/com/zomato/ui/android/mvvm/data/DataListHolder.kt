/*
 * Wraps a list of recycler items as one adapter item with a fixed type and a hash-code id. It
 * carries the nested list's saved state and a span count used to flag the items in the first and
 * last rows.
 */
package com.zomato.ui.android.mvvm.data

import android.os.Parcelable
import com.zomato.android.zcommons.recyclerview.BetterAdapter.BetterItem
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.android.mvvm.data.helpers.FirstLastItemAware

open class DataListHolder<ITEM : RecyclerItemData>(list: List<ITEM>?, private var dataType: Int) : BetterItem {
    /**
     * A null list becomes an empty one.
     */
    var dataList: List<ITEM> = list ?: mutableListOf()
    var savedState: Parcelable? = null
    var spanCount: Int = 1

    init {
        setSpanCountAndUpdate(1)
    }

    override fun getType(): Int {
        return dataType
    }

    override val id: String
        get() {
        return hashCode().toString()
    }

    override val content: String
        get() {
        return ""
    }

    /**
     * Example: five items with span 2 flag items 0 and 1 as first and items 3 and 4 as last; flags
     * are only ever set to true.
     */
    fun setSpanCountAndUpdate(spanCount: Int) {
        this.spanCount = spanCount
        if (dataList.isNotEmpty() && dataList[0] is FirstLastItemAware) {
            val tempList = dataList.filterIsInstance<FirstLastItemAware>()
            val listSize = dataList.size
            for (i in 0 until this.spanCount) {
                if (i >= listSize) break
                (dataList[i] as? FirstLastItemAware)?.setFirstItemData(true)
            }
            for (i in listSize - 1 downTo 0) {
                if (i < listSize - this.spanCount) break
                (dataList[i] as? FirstLastItemAware)?.setLastItemData(true)
            }
        }
    }
}
