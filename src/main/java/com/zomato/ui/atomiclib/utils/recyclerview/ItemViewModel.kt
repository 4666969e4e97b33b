package com.zomato.ui.atomiclib.utils.recyclerview

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * View model of one list row: the adapter hands it the row's item through setItem.
 */
abstract class ItemViewModel : ViewModel() {
    abstract fun setItem(item: Any?)
}
