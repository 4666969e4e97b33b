/*
 * Models an instruction reply parsed by Gson. It holds a status, a message, a nested response and
 * a success action list, each nullable and null by default, so a success action list can arrive at
 * the top level, inside the nested response, or both.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class InstructionCommonResponse(
    @SerializedName("response") @Expose val instructionResponse: InstructionResponse? = null,
    @SerializedName("status") @Expose val status : String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("success_action_list") @Expose val successActionList: List<ActionItemData>? = null,
) : Serializable
