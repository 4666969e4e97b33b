package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.fab.MenuFab
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

/**
 * The list shown by the menu FAB. shouldUpdate also refreshes the category tabs from the items;
 * menuFabPosition is where the FAB sits, and tabSnippetType5Data configures the V2 FAB's tabs.
 */
class MenuFabData(
    val items: List<MenuFab.FabListData>,
    val shouldUpdate: Boolean,
    val hideCategoryTab: Boolean,
    val menuFabPosition: Int = 0,
    val tabSnippetType5Data: TabSnippetType5Data? = null
)
