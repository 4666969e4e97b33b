package com.zomato.ui.lib.utils

/**
 * Something that scrolls content on its own (e.g. a rotating banner) and can be stopped by its
 * owner, for example when the screen goes to the background.
 */
interface AutoScroller {
    fun stop()
}
