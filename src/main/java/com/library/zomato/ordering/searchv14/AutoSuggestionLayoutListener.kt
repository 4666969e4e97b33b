/*
 * On each global layout pass, refreshes the fragment's footer stickiness, then mirrors keyboard
 * visibility into the suggestion view's loading state.
 */
package com.library.zomato.ordering.searchv14

import android.view.ViewTreeObserver

internal class AutoSuggestionLayoutListener(private val fragment: AutoSuggestionV14Fragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.updateFooterStickiness()
        fragment.autoSuggestView?.setLoading(AutoSuggestionV14Fragment.keyboardVisible)
    }
}
