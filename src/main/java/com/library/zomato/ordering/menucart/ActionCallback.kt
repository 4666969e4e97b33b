/*
 * Declares one callback, onDone, with no arguments, used to signal that something has finished.
 */
package com.library.zomato.ordering.menucart

interface ActionCallback {
    fun onDone()
}
