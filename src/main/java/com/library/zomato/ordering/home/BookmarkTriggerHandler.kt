/*
 * Turns a bookmark event, a snippet id paired with its action data, into a bookmark success action
 * on the home view model for the matching card.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.tabbed.fragment.TitleProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.BookmarkableResCard

internal class BookmarkTriggerHandler(
    private val fragment: HomeListFragment
) : Function1<Pair<String, ActionItemData?>, Unit> {

    override fun invoke(pair: Pair<String, ActionItemData?>) {
        if (pair.first.isNotEmpty() && pair.second != null) {
            val tabId = fragment.getFromParent(TitleProvider::class.java)?.getTabId()
            // Only the fragment whose own tab id equals the selected home tab goes on; an
            // unresolved tab id also stops here.
            if (tabId == null || tabId != fragment.homeTabsProvider?.selectedTab?.id) {
                return
            }
            val bounceBackRailToggle = BounceBackRailHelper
                .findRightToggleSnippet(fragment.getListAdapter(), pair.first) as? BookmarkableResCard
            // The card is null when no snippet matches or the match is not a BookmarkableResCard,
            // and it is passed on either way.
            fragment.getHomeViewModel().triggerBookmarkSuccessAction(bounceBackRailToggle, pair.second)
        }
    }

}
