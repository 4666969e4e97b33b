/*
 * Declares one mutable flag that switches auto-scrolling on or off.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

interface AutoScrollToggle {
    var enableAutoScroll: Boolean
}
