/*
 * Wraps the view model's shouldUpdateItem as a function value that takes an item and a payload and
 * returns the view model's answer unchanged.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class ShouldUpdateItemReference(private val receiver: SearchViewModel)
    : Function2<UniversalRvData, Any, Boolean> {
    override fun invoke(data: UniversalRvData, payload: Any): Boolean {
        return receiver.shouldUpdateItem(data, payload)
    }
}
