/*
 * Holds the items a switcher cycles through, a start index, and the animation state BaseAnimData
 * requires.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

class ViewSwitcherAnimContainer<T>(
    data: List<T>,
    override var isAnimationRunning: Boolean = false,
    override val animationPauserSet: MutableSet<String>?,
    val currentPos: Int = 0,
    override val shouldDisableAnimation: Boolean? = false
) : BaseAnimData {
    var data: List<T> = data
}
