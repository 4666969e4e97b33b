package com.zomato.ui.atomiclib.data

import java.io.Serializable

/**
 * An animation played over a tag once its label is laid out: start() gets the label's position
 * and measured size, remembers them, and hands them to the player attached by the view that draws
 * the animation. Without a player, start() only records the bounds; a started animation is not
 * started again for the same bounds.
 */
open class TagAnimationData : Serializable {
    @Transient
    var player: ((x: Int, y: Int, width: Int, height: Int) -> Unit)? = null

    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
    var isStarted: Boolean = false

    fun start(x: Int, y: Int, width: Int, height: Int) {
        if (isStarted && this.x == x && this.y == y && this.width == width && this.height == height) return
        this.x = x
        this.y = y
        this.width = width
        this.height = height
        isStarted = player != null
        player?.invoke(x, y, width, height)
    }
}
