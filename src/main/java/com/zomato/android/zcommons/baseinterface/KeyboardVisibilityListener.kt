package com.zomato.android.zcommons.baseinterface

/**
 * Told when the soft keyboard is shown or hidden.
 */
interface KeyboardVisibilityListener {
    fun onKeyboardShown()

    fun onKeyboardHidden()
}
