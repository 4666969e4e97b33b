/*
 * Lets a type opt into window attach and detach callbacks; both default to doing nothing.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

interface WindowAttachListener {

    fun onAttachToWindow() {}

    fun onDetachFromWindow() {}
}
