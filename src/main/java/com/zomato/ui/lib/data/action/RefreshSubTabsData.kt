/*
 * Action data carrying sub-tab ids from the "ids" key; a missing key leaves ids null rather than
 * empty.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class RefreshSubTabsData(@Expose @SerializedName("ids") val ids : List<String>? = null) : ActionData {
    override fun toString(): String {
        return "RefreshSubTabsData(ids=$ids)"
    }
}
