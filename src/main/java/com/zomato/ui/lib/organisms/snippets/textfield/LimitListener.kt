/*
 * Callback a length filter calls when input reaches its limit.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

interface LimitListener {
    fun onLimitReached()
}
