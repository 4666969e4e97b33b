package com.zomato.ui.atomiclib.data

import java.io.Serializable

/**
 * Base of the items of the older recycler adapters: an item is drawn by the view type it reports.
 * Subclasses fix their type by passing it up or by overriding getType.
 * The type is read through getType()/setType() (the form RecyclerViewItem declares), so a subclass
 * that is also a RecyclerViewItem has one getType.
 */
open class CustomRecyclerViewData @JvmOverloads constructor(
    private var type: Int = 0
) : Serializable {
    open fun getType(): Int = type

    open fun setType(type: Int) {
        this.type = type
    }
}
