package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/**
 * The restaurant's rating row on the unlock page.
 */
class RatingSnippetRvData(
    @JvmField val items: List<RatingSnippetItemData?>?
) : RecyclerItemData {
    override fun getType(): Int {
        return 9999
    }
}
