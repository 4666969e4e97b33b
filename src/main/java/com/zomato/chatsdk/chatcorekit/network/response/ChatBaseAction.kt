/*
 * Wraps a server action as an ActionItemData, storing the JSON type as the action type and the
 * parsed content as the action data. type and content read those back. Parsing goes through the
 * nested Deserializer that @JsonAdapter attaches. It looks the type up in CONTENT_TYPES and lets
 * the Gson context build the content as that class.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.lang.reflect.Type

/**
 * One action sent by the chat server: its type and a content object whose class depends on the
 * type. Content of an unknown type is left null.
 */
@JsonAdapter(ChatBaseAction.Deserializer::class)
open class ChatBaseAction(
    type: String? = null,
    content: Any? = null,
) : ActionItemData(type, content) {

    // The JSON's "type" and "content", held as the action item's type and data.
    val type: String?
        get() = actionType

    /**
     * A getter, not a stored field: it reads actionData on every call.
     */
    val content: Any?
        get() = actionData

    class Deserializer : JsonDeserializer<ChatBaseAction> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ChatBaseAction? {
            val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // For type "toast" with a content object, the content becomes ToastActionContent. A
            // type outside the map, or missing or JSON-null content, leaves the content null while
            // the type is kept.
            val contentClass = type?.let { CONTENT_TYPES[it] }
            val contentJson = obj.get("content")
            val content = if (contentClass != null && contentJson != null && !contentJson.isJsonNull) {
                context?.deserialize<Any>(contentJson, contentClass)
            } else {
                null
            }
            return ChatBaseAction(type, content)
        }
    }

    companion object {
        /**
         * Each key is the type string the server sends. A new action type is parsed once its
         * string and content class are added here; all other types fall through to null content.
         */
        private val CONTENT_TYPES: Map<String, Class<*>> = mapOf(
            "request" to RequestActionContent::class.java,
            "bottom_sheet" to BottomSheetDataTypeV1::class.java,
            "toast" to ToastActionContent::class.java,
            "text_input" to TextInputActionContent::class.java,
            "file_upload" to FileUploadActionContent::class.java,
            "reply" to ReplyActionContent::class.java,
            "top_banner" to TopBannerActionContent::class.java,
            "call" to CallActionContent::class.java,
            "deeplink" to DeeplinkActionContent::class.java,
            "item_selection_v2" to ItemSelectionV2ChatAction::class.java,
            "quick_reply_pills" to QuickReplyPillsActionContent::class.java,
            "send_pill_message" to SendPillMessageActionContent::class.java,
            "alert" to ChatAlertData::class.java,
            "popup_menu" to ChatPopupMenuData::class.java,
            "form_bottom_sheet" to FormBottomSheetData::class.java,
            "change_message_sending_client_id" to MessageClientIdActionItemData::class.java,
            "attachment" to AttachmentActionContent::class.java,
            "stepper" to StepperActionContent::class.java,
        )
    }
}
