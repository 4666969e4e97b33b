/*
 * Declares animation state for switcher data: a running flag, a set of pauser keys, and a disable
 * flag.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import java.io.Serializable

interface BaseAnimData : Serializable {
    var isAnimationRunning: Boolean
    val animationPauserSet: MutableSet<String>?
    val shouldDisableAnimation: Boolean?
}
