/*
 * Pushes footer data into the fragment's keyboard sticky view, sets its button type, sends its
 * interactions to the view model, then refreshes footer stickiness.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.android.zcommons.search.data.AutoSuggestFooterData

class AutoSuggestFooterDataObserver(private val fragment: AutoSuggestionV14Fragment) :
    Function1<AutoSuggestFooterData?, Unit> {
    override fun invoke(data: AutoSuggestFooterData?) {
        fragment.keyboardSticky.setData(data)
        fragment.keyboardSticky.setZButtonType(2)
        fragment.keyboardSticky.footerInteraction = fragment.viewModel
        fragment.updateFooterStickiness()
    }
}
