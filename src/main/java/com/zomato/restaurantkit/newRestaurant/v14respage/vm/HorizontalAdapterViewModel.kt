/*
 * Supplies a HorizontalRvAdapter, built with the given listener, as the recycler adapter for a
 * horizontal list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.newRestaurant.v14respage.adapters.HorizontalRvAdapter
import com.zomato.ui.android.mvvm.data.DataListHolder
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.models.BaseHorizontalRvViewModel
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener

class HorizontalAdapterViewModel(listener : RecyclerViewListener?) : BaseHorizontalRvViewModel<HorizontalRvListItemData>() {
    override fun getRecyclerAdapter(): RecyclerView.Adapter<*> {
        // Returns whatever adapter currently holds, so reassigning the property changes what later
        // calls return.
        return adapter
    }

    var adapter = HorizontalRvAdapter(listener)

}
