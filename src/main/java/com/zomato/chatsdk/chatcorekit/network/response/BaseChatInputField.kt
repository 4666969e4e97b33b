/*
 * Reads a form field through its own deserializer. It reads the type first, then parses the
 * content object as the ChatInputFieldData class registered for that type in CONTENT_TYPES. The
 * remaining keys are read one by one, so a missing or wrongly shaped key leaves only that field
 * null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One field of a dynamic form: its id and labels, whether it may be left empty, its error texts
 * and its content, whose class depends on the field type. isTouched is set once the user has
 * interacted with the field, so errors are shown only after that.
 */
@JsonAdapter(BaseChatInputField.Deserializer::class)
data class BaseChatInputField(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("help_text") @Expose val helpText: TextData? = null,
    @SerializedName("is_optional") @Expose val isOptional: Boolean? = null,
    @SerializedName("error_text") @Expose val errorText: TextData? = null,
    @SerializedName("mandatory_error_text") @Expose val mandatoryErrorText: TextData? = null,
    @SerializedName("content") @Expose val content: ChatInputFieldData? = null,
) : Serializable {

    /**
     * A body property: it is not part of equals or hashCode, and copy() resets it to false because
     * copy passes constructor values alone.
     */
    var isTouched: Boolean = false

    class Deserializer : JsonDeserializer<BaseChatInputField> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BaseChatInputField? {
            val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            // string returns null for a missing or non-primitive key. text hands any present
            // element to the context as TextData.
            fun string(key: String) = obj.get(key)?.takeIf { it.isJsonPrimitive }?.asString
            fun text(key: String): TextData? = obj.get(key)?.let { context?.deserialize<TextData>(it, TextData::class.java) }
            val type = string("type")
            // An unknown or missing type gives no class. For example, type "checkbox" yields a
            // field with null content while its other keys are still read.
            val contentClass = type?.let { CONTENT_TYPES[it] }
            val contentJson = obj.get("content")
            val content = if (contentClass != null && contentJson != null && !contentJson.isJsonNull) {
                context?.deserialize<ChatInputFieldData>(contentJson, contentClass)
            } else {
                null
            }
            return BaseChatInputField(
                id = string("id"),
                type = type,
                title = text("title"),
                helpText = text("help_text"),
                isOptional = obj.get("is_optional")?.takeIf { it.isJsonPrimitive }?.asBoolean,
                errorText = text("error_text"),
                mandatoryErrorText = text("mandatory_error_text"),
                content = content,
            )
        }
    }

    companion object {
        /**
         * Supporting a new field type means adding its type string and class here. The class must
         * implement ChatInputFieldData so the parsed content fits the content property.
         */
        private val CONTENT_TYPES: Map<String, Class<out ChatInputFieldData>> = mapOf(
            "text" to ChatInputTextData::class.java,
            "media" to ChatInputAttachmentData::class.java,
            "date-range" to ChatInputDateRangePickerData::class.java,
            "radio_button_type_5" to ChatRadioButton5Data::class.java,
        )
    }
}
