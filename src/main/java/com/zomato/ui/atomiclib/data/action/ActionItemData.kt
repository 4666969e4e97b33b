package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ActionItemData defines an action item.
 * @param actionType - type of the action, used to resolve the type of [actionData]
 * @param actionData - Action Data, deserialized by [ActionItemJsonDeserializer]
 * @param actionIdentifier - identifier assigned to the action item
 * @param postBackParams - postback params
 * @param interactionId - interaction id
 * @param maxTriggerCount - maximum trigger count of the action
 */
@JsonAdapter(ActionItemJsonDeserializer::class)
data class ActionItemData(
        @Expose
        @SerializedName(value = TYPE)
        val actionType: String? = null,
        @Expose
        @SerializedName(value = "data")
        val actionData: Any? = null,
        var actionIdentifier: Int = Int.MIN_VALUE,
        val postBackParams: String? = null,
        var interactionId: String? = null,
        val maxTriggerCount: Int = Int.MAX_VALUE
):Serializable {
    /**
     * Set after construction and not part of the Gson mapping, so it stays null until a caller
     * fills it in.
     */
    var snippetIdentifier: String? = null

    /**
     * These keys must match the JSON field names the deserializer reads.
     */
    companion object {
        const val TYPE = "type"
        const val TYPE_REMOVE_SNIPPET = "remove_snippet"
        const val TYPE_DEEPLINK = "deeplink"
        const val DESERIALIZER_TYPE = "deserializer_type"
        const val POSTBACK_PARAMS = "postback_params"
        const val INTERACTION_ID = "interaction_id"
        const val MAX_TRIGGER_COUNT = "max_trigger_count"
    }
}
