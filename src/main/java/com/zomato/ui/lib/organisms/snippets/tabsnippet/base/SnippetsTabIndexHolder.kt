package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

/**
 * Tab snippet data that remembers the index of its selected tab.
 */
interface SnippetsTabIndexHolder {
    var currentSnippetsTabIndex: Int?
}
