/*
 * Declares one callback that receives a button's new enabled flag.
 */
package com.zomato.ui.android.buttons

interface ButtonStateListener {
    fun onStateChanged(isEnabled: Boolean)
}
