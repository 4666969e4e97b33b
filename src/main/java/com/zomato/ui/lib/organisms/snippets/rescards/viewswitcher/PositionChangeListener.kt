/*
 * Callback receiving the index a switcher has moved to.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

interface PositionChangeListener {
    fun onPositionChanged(position: Int)
}
