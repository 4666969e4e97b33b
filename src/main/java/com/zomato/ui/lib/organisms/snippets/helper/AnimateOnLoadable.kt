/*
 * Contract for items reporting prior animation and whether to animate on load.
 */
package com.zomato.ui.lib.organisms.snippets.helper

interface AnimateOnLoadable {
    fun isAlreadyAnimated(): Boolean
    val shouldAnimateOnLoad: Boolean?
}
