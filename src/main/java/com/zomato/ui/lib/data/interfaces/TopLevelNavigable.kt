/*
 * Contract for navigating to a top level, returning a Boolean result.
 */
package com.zomato.ui.lib.data.interfaces

interface TopLevelNavigable {
    fun goToTopLevel(): Boolean
}
