package com.zomato.ui.atomiclib.data.interfaces

/**
 * An item that records that the user interacted with it.
 */
interface ISetHasInteracted {
    fun setHasInteracted(hasInteracted: Boolean)
}
