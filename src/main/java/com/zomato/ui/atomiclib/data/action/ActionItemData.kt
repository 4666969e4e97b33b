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
open class ActionItemData(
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

    // Open for the subclasses that the app declares, so the value semantics are written out.
    fun copy(actionType: String? = this.actionType, actionData: Any? = this.actionData, actionIdentifier: Int = this.actionIdentifier,
             postBackParams: String? = this.postBackParams, interactionId: String? = this.interactionId,
             maxTriggerCount: Int = this.maxTriggerCount) =
        ActionItemData(actionType, actionData, actionIdentifier, postBackParams, interactionId, maxTriggerCount)

    override fun equals(other: Any?): Boolean = other is ActionItemData && other.javaClass == javaClass &&
        actionType == other.actionType && actionData == other.actionData && actionIdentifier == other.actionIdentifier &&
        postBackParams == other.postBackParams && interactionId == other.interactionId && maxTriggerCount == other.maxTriggerCount

    override fun hashCode(): Int = listOf(actionType, actionData, actionIdentifier, postBackParams, interactionId, maxTriggerCount).hashCode()

    override fun toString(): String = "ActionItemData(actionType=$actionType, actionData=$actionData, actionIdentifier=$actionIdentifier, " +
        "postBackParams=$postBackParams, interactionId=$interactionId, maxTriggerCount=$maxTriggerCount)"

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
