package com.zomato.ui.lib.molecules

/**
 * An animation that several parties can hold still: each pauses it under its own key, and it runs
 * again once every key is resumed.
 */
interface AnimationPauserListener {
    fun pause(key: String)
    fun resume(key: String)
}
