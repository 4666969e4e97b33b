/*
 * Holds one FAQ section for data binding. setItem stores ItemFaqSectionData and refreshes the
 * bound views, the tag getters read from that data for the layout, and taps reach
 * FaqSectionListener through FaqSectionClickHandler.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener

class FaqSectionViewModel(val interaction: FaqSectionListener?) : ItemViewModel() {

    var sectionData: ItemFaqSectionData? = null

    /**
     * Returns the first tag, or an empty string when tags are null or empty; for tags ["a"] this
     * gives "a", while getSecondTag gives "".
     */
    fun getFirstTag(): String {
        return if ((sectionData?.data?.tags?.size ?: 0) >= 1)
            sectionData?.data?.tags?.get(0) ?: ""
        else ""
    }

    fun getSecondTag(): String {
        return if ((sectionData?.data?.tags?.size ?: 0) >= 2)
            sectionData?.data?.tags?.get(1) ?: ""
        else ""
    }

    override fun setItem(item: Any?) {
        (item as? ItemFaqSectionData)?.let {
            sectionData = it
            notifyChange()
        }
    }

    interface FaqSectionListener : RecyclerViewListener {
        fun onSectionTapped(data: ItemFaqSectionData)
    }
}
