package com.zomato.android.zcommons.aerobar

/**
 * Told when the list of aerobars shown together changes; the callback animates the cards.
 */
interface AeroBarListHandler {
    fun onListChanged(list: ArrayList<*>?, position: Int, callback: AnimationCallback?)

    interface AnimationCallback : AeroBarWrapperCallback
}
