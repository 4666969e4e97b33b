/*
 * Gson-mapped action payload carrying a flow_type string and LocationFlowParams for updating a
 * flow; both fields are read-only and null by default.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class UpdateFlowParamsActionData(

    @SerializedName("flow_type")
    @Expose
    val flowType: String? = null,

    @SerializedName("flow_params")
    @Expose
    val flowParams: LocationFlowParams? = null) : ActionData
