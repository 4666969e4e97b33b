/*
 * Carries the action lists for the success and failure outcomes of an instruction reply; either
 * may be null when its key is absent.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class InstructionResponse(
    @SerializedName("success_action_list")  @Expose val successActionList: List<ActionItemData>? = null,
    @SerializedName("failure_action_list")  @Expose val failureActionList: List<ActionItemData>? = null,
) : Serializable
