/*
 * Inserts each entry of a position-to-item map into the home adapter, using the key as the insert
 * index; a null map does nothing.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class HomeListFragmentObserveEvents11(private val fragment: HomeListFragment) : (HashMap<Int, UniversalRvData>?) -> Unit {
    override fun invoke(items: HashMap<Int, UniversalRvData>?) {
        items?.forEach {
            fragment.adapter.addItemAt(it.key, it.value)
        }
    }
}
