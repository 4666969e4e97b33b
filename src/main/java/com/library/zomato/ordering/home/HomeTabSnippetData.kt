package com.library.zomato.ordering.home

import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

/**
 * State of the home list's sub tabs that HomeListViewModel emits on tabsDataLD: a loader while
 * tabs load, an error page when they fail, or an empty snippet when sub tabs are hidden
 * (tabSelectedIndex -1). The tabs themselves are zTabs; items returns them for BaseTabSnippet.
 */
data class HomeTabSnippetData(
    var tabSelectedIndex: Int? = null,
    var isLoading: Boolean? = null,
    var loaderModel: ZLoaderModel? = null,
    var errorState: NoContentViewData? = null,
    var lineSeparator: SnippetConfigSeparator? = null,
    var zTabs: List<BaseTabSnippetItem>? = null,
    var zTabsTwo: List<BaseTabSnippetItem>? = null,
    var zMiniTabs: List<BaseTabSnippetItem>? = null,
    var absolutePosition: Int? = null,
    var heightToConsume: Int? = null,
    override val titleData: TextData? = null,
    override val rightButton: ButtonData? = null,
    override var tabConfig: TabConfig? = null,
    override var scrollX: Int? = null,
    override var areChildViewsAlreadyCreated: Boolean? = null,
    override var id: Int? = null
) : BaseTabSnippet {
    override val items: List<BaseTabSnippetItem>?
        get() = zTabs
}
