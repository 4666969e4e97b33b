package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.zomato.ui.lib.data.tab.SubTabProvider

/**
 * Tab snippet of a home tab whose items are the home tab's sub tabs.
 */
interface HomeTabSnippet {
    val items: List<SubTabProvider>?
}
