package com.application.zomato.red.nitro.unlockflow.viewModel

import com.application.zomato.red.nitro.unlockflow.data.RatingSnippetRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Rating row of the unlock page; the binding reads data.items.
 */
class RatingSnippetViewModel : ItemViewModel() {

    @JvmField
    var data: RatingSnippetRvData? = null

    override fun setItem(item: Any?) {
        (item as? RatingSnippetRvData)?.let { data = it }
        notifyChange()
    }
}
