/*
 * Maps a claim response whose only content is the action read from response_action.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class OtofClaimResponse(@Expose @SerializedName("response_action") val actionData: ActionItemData? = null) :
    Serializable {
    /**
     * Wrapper for JSON where that response sits under a response key.
     */
    data class Container(@Expose @SerializedName("response") val response: OtofClaimResponse? = null) :
        Serializable
}
