package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import android.text.TextUtils
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

abstract class BaseHRVRestaurantVM<T : Any> : ItemViewModel() {
    @JvmField
    var data: BaseHRVRestaurantData<T>? = null

    /** Cards with fewer text lines than this get extra top margin so a rail's cards line up; 0 = no minimum. */
    var minLines: Int = 0

    abstract fun refreshContent()

    abstract fun updateLayout()

    // Each empty locality or description text adds one line to the base line count.
    val visibleLineCount: Int
        get() {
            // With data null, the base is 0 and both texts count as empty, giving 2.
            var lineCount = data?.lineCount ?: 0
            if (TextUtils.isEmpty(data?.resLocalityVerbose)) {
                lineCount++
            }
            if (TextUtils.isEmpty(data?.descriptionText)) {
                lineCount++
            }
            return lineCount
        }

    final override fun setItem(item: Any?) {
        // A null item clears data. notifyChange then refreshes the bound views.
        data = item as BaseHRVRestaurantData<T>?
        notifyChange()
    }
}
