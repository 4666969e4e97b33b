package com.zomato.android.zcommons.filters.utils

import android.content.Context
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem

/**
 * Implemented by the screen that hosts a filterable listing: it receives the tab and search
 * events of the listing and answers the feature switches the listing asks for.
 */
interface FiltersListener {

    var subTabPageType: String?

    /**
     * Called with null when the tabs failed to load.
     */
    fun onSnippetTabsLoaded(tabSnippet: BaseTabSnippet?)

    fun sendTabChangeTrackingEvent(
        tab: BaseTabSnippetItem?,
        purpose: String?,
        goldMode: Boolean,
        firstInitCallRequestData: Any?,
        isShowMeAllFilterSelected: Boolean,
        scrollContext: String?,
        referrerContext: String?,
        startIndex: String?,
        endIndex: String?
    )

    fun setSearchTrackingId(trackingId: String)

    fun showAutoCompleteInSearch(): Boolean

    fun updateParentStackNodeId(stackNodeId: String?)

    fun provideDialogContext(): Context?

    fun isSearchOptimizationEnabled(): Boolean

    fun enableZStory(): Boolean

    fun isPreInitV2API(): Int?
}
