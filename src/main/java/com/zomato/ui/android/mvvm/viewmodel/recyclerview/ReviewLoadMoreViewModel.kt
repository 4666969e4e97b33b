package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * View model of the load-more row at the end of a list; the row shows only a loader, so it takes
 * nothing from its item.
 */
class ReviewLoadMoreViewModel : ItemViewModel() {
    override fun setItem(item: Any?) {
    }
}
