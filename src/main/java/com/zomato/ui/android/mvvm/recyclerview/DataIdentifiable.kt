package com.zomato.ui.android.mvvm.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItemData

/**
 * A list item that also supplies a string id through getDataId.
 */
interface DataIdentifiable: RecyclerItemData {
    fun getDataId(): String

    /**
     * What the item shows, for telling a changed item from an unchanged one; by default its id.
     */
    val content: String get() = getDataId()
}
