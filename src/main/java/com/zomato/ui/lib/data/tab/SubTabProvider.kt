/*
 * Extends the home tab contract with a sub-tab config, a title, an icon, and left and right
 * images.
 */
package com.zomato.ui.lib.data.tab

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

interface SubTabProvider : HomeTabConfigProvider {
    val subTabConfig: TabConfig?
    val title: String?
    val icon: String?
    val rightImageData: ImageData?
    val leftImageData: ImageData?
}
