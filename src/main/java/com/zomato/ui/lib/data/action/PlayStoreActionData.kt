/*
 * Gson-parsed action holding a single url; the parameter has no default, so a missing key leaves
 * it null.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class PlayStoreActionData(
    @SerializedName("url") @Expose
    val url: String?
) : ActionData
