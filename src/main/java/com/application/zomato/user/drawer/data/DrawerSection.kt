package com.application.zomato.user.drawer.data

import com.zomato.android.zcommons.tabbed.data.TabDataTag
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

/**
 *
 *  [type] is one of "action_items" / "drawer_tag" / "section" / "image_banner".
 *
 *  [data] is one of
 *  [ActionItemsBarData] | [DrawerTagSection] | [DrawerListingSectionData] / [DrawerBottomSection] | [DrawerImageData]
 *  -- according to its [type]
 *
 */
data class DrawerSection(
    val type: String? = null,
    val data: TabDataTag? = null,
) : BaseSnippetData() {
    /** Read aloud for the section's row; copied from the server section. */
    var contentDescription: String? = null
}
