package com.application.zomato.user.drawer.data

import com.zomato.android.zcommons.tabbed.data.TabDataTag
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * An item with title to list dynamic drawer items.
 */
data class DrawerListingSectionData(
    val title: TextData?,
    val items: List<DrawerListingItem>
) : TabDataTag
