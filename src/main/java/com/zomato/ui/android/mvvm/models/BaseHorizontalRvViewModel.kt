/*
 * View model for a horizontal nested list that is bound with a DataListHolder. Binding stores the
 * holder and pushes its items into the adapter. Saved scroll state is read from and written to the
 * holder, so restoreSavedState has an effect only after setItem has run.
 */
package com.zomato.ui.android.mvvm.models

import android.os.Parcelable
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.HorizontalAdapterViewModel
import com.zomato.ui.android.mvvm.data.DataListHolder
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.data.RecyclerData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

abstract class BaseHorizontalRvViewModel<ITEM : RecyclerItemData> : ItemViewModel(),
    RecyclerData<RecyclerView.Adapter<*>, Any?> {

    var listData: DataListHolder<ITEM>? = null

    @Suppress("UNCHECKED_CAST")
    final override fun setItem(item: Any?) {
        listData = item as DataListHolder<ITEM>
        listData?.apply {
            (this@BaseHorizontalRvViewModel as HorizontalAdapterViewModel).adapter.setItems(this.dataList as List<HorizontalRvListItemData>)
        }
    }

    /**
     * Null until setItem has stored a holder.
     */
    final override fun getSavedState(): Parcelable? {
        return listData?.savedState
    }

    final override fun restoreSavedState(savedState: Parcelable) {
        listData?.savedState = savedState
    }

    final override fun getItemAnimator(): RecyclerView.ItemAnimator? {
        // A new animator is created on each call.
        return DefaultItemAnimator()
    }
}
