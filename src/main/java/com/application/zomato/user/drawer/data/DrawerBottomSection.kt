/*
 * Groups the side-bar items into one tab-data block for a "section" entry.
 */
package com.application.zomato.user.drawer.data

import com.zomato.android.zcommons.tabbed.data.TabDataTag

internal data class DrawerBottomSection(val items: List<DrawerListingItem>) : TabDataTag
