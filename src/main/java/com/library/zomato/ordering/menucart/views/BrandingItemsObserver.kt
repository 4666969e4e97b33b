/*
 * Inserts a batch of rows before the last branding row in the tab's adapter, then mirrors the
 * adapter's list into the view model's items LiveData.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class BrandingItemsObserver(private val owner: MenuTabFragment) : (List<UniversalRvData>?) -> Unit {
    override operator fun invoke(list: List<UniversalRvData>?) {
        if (!ListUtils.isEmpty(list)) {
            val adapter = owner.adapter
            if (adapter != null) {
                val items = adapter.items ?: return
                // Index of the last branding item
                val index = items.listIterator(items.size).run {
                    while (hasPrevious()) {
                        if (previous() is MenuBrandingData) {
                            // After previous() returns an element, nextIndex() is that element's
                            // position: for [A, Brand, C] the scan passes C, hits Brand and yields
                            // 1, so the batch goes in just before Brand.
                            return@run nextIndex()
                        }
                    }
                    return@run -1
                }
                // Without any branding row nothing is inserted and the LiveData is not touched.
                if (index == -1) {
                    return
                }
                adapter.insertItems(index, list!!)
                owner.viewModel?.apply {
                    itemsLiveData
                            .value
                            ?.run {
                                clear()
                                addAll(adapter.items)
                            }
                }
            }
        }
    }
}
