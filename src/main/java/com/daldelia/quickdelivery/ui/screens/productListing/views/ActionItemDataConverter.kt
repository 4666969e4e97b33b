package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Rebuilds a parsed generic action as the ActionItemData that ActionManager performs; a null
 * action gives null.
 */
object ActionItemDataConverter {
    fun convert(data: CalvizoGenericActionData?): ActionItemData? = data?.let { ActionItemData(it.type, it.data) }
}
