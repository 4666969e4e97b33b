/*
 * Groups the menu tabs, flags that hide the tab layout and disable the sticky header, and an
 * optional tab colour config.
 */
package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.MenuTabColorConfig
import com.library.zomato.ordering.data.ZMenuTab

class MenuTabsLayoutUiData(
    val menuTabs: ArrayList<ZMenuTab>,
    val hideTabLayout: Boolean,
    val disableStickyHeader: Boolean,
    val menuTabColorConfig: MenuTabColorConfig?
) {

    companion object

}
