package com.zomato.ui.atomiclib.data

import java.io.Serializable

/**
 * Base of the items of the older recycler adapters: an item is drawn by the view type it reports.
 * Subclasses fix their type by passing it up or by overriding getType.
 */
open class CustomRecyclerViewData @JvmOverloads constructor(
    open var type: Int = 0
) : Serializable
