/*
 * Action payload holding one optional id, which Gson reads from the JSON key id and leaves null
 * when missing.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class RefreshCrystalExplorerData(
    @Expose
    @SerializedName("id")
    val id: String? = null
) : ActionData
