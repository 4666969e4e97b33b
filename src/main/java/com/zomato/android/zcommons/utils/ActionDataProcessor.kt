package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Runs the success or failure action of an API call through the click action handler of the kit
 * that made the call; a missing action does nothing.
 */
object ActionDataProcessor {

    @JvmStatic
    fun processActionData(commonsKitTag: String?, actionItemData: ActionItemData?, activity: Activity?, context: Context?) {
        actionItemData ?: return
        CommonsConfigRegistry.getClickActionHandler(commonsKitTag ?: "")?.handleClickAction(
            actionItemData = actionItemData,
            activity = activity,
            context = context
        )
    }
}
