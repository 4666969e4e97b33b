/*
 * Passes a successful bookmark to the view model, after finding the right toggle snippet in the
 * adapter by the pair's string key.
 */
package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.home.BounceBackRailHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonSnippetData
import kotlin.Pair

internal class BookmarkSuccessObserver(private val fragment: SearchV14Fragment) :
    Function1<Pair<String, ActionItemData?>, Unit> {
    override fun invoke(bookmarkSuccessPairData: Pair<String, ActionItemData?>) {
        // Runs only when the key is non-empty and action data is present; otherwise the event is
        // dropped.
        if (bookmarkSuccessPairData.first.isEmpty() == false && bookmarkSuccessPairData.second != null) {
            val rightToggleButtonSnippetData =
                BounceBackRailHelper.findRightToggleSnippet(
                    fragment.adapter,
                    bookmarkSuccessPairData.first
                )
            // If the item found is not a RightToggleButtonSnippetData, the cast yields null and
            // null is passed on.
            fragment.viewModel.triggerBookmarkSuccessAction(
                rightToggleButtonSnippetData as? RightToggleButtonSnippetData,
                bookmarkSuccessPairData.second
            )
        }
    }
}
