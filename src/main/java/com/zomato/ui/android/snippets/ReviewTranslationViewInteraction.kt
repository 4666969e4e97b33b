package com.zomato.ui.android.snippets

/**
 * The review view that holds a ReviewTranslationView: it shows or hides the translation toggle
 * and reports a failed translation.
 */
interface ReviewTranslationViewInteraction {
    fun setTranslateVisible(visible: Boolean)

    fun onTranslationError()
}
