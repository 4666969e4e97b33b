/*
 * Wraps the view model's shouldUpdateItem as a function value, so list code can ask whether an
 * item matches an update payload.
 */
package com.zomato.dining.search.view

import com.zomato.dining.search.viewmodels.DiningSearchViewModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// (UniversalRvData, Any) -> Boolean
class ItemUpdateCallback(val viewModel: DiningSearchViewModel) : (UniversalRvData, Any) -> Boolean {
    override operator fun invoke(data: UniversalRvData, payload: Any): Boolean =
        viewModel.shouldUpdateItem(data, payload)
}
