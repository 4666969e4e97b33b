/*
 * Action payload that Gson fills from a "tabs" JSON array of per-tab action entries; the list
 * stays null when the key is absent.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class TabsActionData(
    @SerializedName("tabs")
    @Expose
    val tabs: List<TabSpecificActionData>? = null
) : ActionData
