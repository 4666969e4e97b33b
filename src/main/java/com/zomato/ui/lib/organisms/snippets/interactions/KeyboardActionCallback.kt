package com.zomato.ui.lib.organisms.snippets.interactions

/**
 * Told when the keyboard's action key is used on a screen's input; shouldAdd is whether the
 * entered value is to be saved.
 */
interface KeyboardActionCallback {
    fun handleKeyboardAction(shouldAdd: Boolean)
}
