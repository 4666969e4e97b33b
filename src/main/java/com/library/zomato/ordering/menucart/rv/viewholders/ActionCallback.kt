package com.library.zomato.ordering.menucart.rv.viewholders

/**
 * Single-method callback for an action triggered from a view holder.
 */
interface ActionCallback {

    fun performAction()

    /**
     * Releases what the holder bound; nothing to release by default.
     */
    fun unbind() {}
}
