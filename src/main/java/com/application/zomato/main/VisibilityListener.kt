package com.application.zomato.main

/**
 * Callback contract that reports a visibility change as a single boolean.
 */
interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
