/*
 * Gson-mapped action payload for opening a cart, with a res_id, a location and a params string,
 * each null when its key is absent.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.data.action.ActionData

data class OpenCartActionData(
    @SerializedName("res_id")
    @Expose
    val resId: String? = null,

    @SerializedName("location")
    @Expose
    var location: ZomatoLocation? = null,

    @SerializedName("params")
    @Expose
    val params: String? = null) : ActionData
