/*
 * Wraps the view model's shouldUpdateItem check as a function value that takes an item and its
 * change payload and returns whether to update it.
 */
package com.zomato.dining.search.view

import com.zomato.dining.search.viewmodels.DiningSearchViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// (UniversalRvData, Any) -> Boolean
private class ItemUpdateChecker(val receiver: DiningSearchViewModel) : (UniversalRvData, Any) -> Boolean {
    override operator fun invoke(data: UniversalRvData, payload: Any): Boolean {
        return receiver.shouldUpdateItem(data, payload)
    }
}
