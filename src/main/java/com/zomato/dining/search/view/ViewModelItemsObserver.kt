/*
 * Inserts every entry of the view model's item map into the adapter, using each key as the
 * insertion position; a null map inserts nothing.
 */
package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// HashMap<Int, UniversalRvData>? -> Unit
private class ViewModelItemsObserver(val fragment: DiningSearchV14Fragment) : (HashMap<Int, UniversalRvData>?) -> Unit {
    override operator fun invoke(localItemHashMap: HashMap<Int, UniversalRvData>?) {
        localItemHashMap?.forEach { fragment.universalAdapter.addItemAt(it.key, it.value) }
    }
}
