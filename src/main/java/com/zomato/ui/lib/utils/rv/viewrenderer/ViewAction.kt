/*
 * Declares a single no-argument action that implementers run when asked.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

interface ViewAction {
    fun performAction()
}
