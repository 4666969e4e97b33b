package com.application.zomato.user.drawer.data

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * An item with Icon & Title drawer items!
 *
 * Optionally carries a [TagData] and a [clickAction].
 */
data class DrawerListingItem(
    val icon: IconData?,
    val title: TextData?,
    val tag: TagData?,
    val clickAction: ActionItemData?,
) : BaseTrackingData()
