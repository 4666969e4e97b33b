package com.library.zomato.ordering.location.search.recyclerview.viewmodel

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * View model of the plain separator row: the adapter styles the separator once, so an item brings
 * nothing to bind.
 */
class SeparatorItemVM : ItemViewModel() {
    override fun setItem(item: Any?) {}
}
