/*
 * Models one option in a bot reply, made of a type, an id, a valueId and untyped content.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.deserializers.ZiaOptionTypeDeserializer

import java.io.Serializable

/**
 * The class-level JsonAdapter makes Gson use ZiaOptionTypeDeserializer for this type, so how these
 * fields get filled depends on that deserializer rather than on the SerializedName mapping alone.
 */
@JsonAdapter(ZiaOptionTypeDeserializer::class)
data class ZiaOptionData(

    @SerializedName(TYPE)
    @Expose
    val type: String?,

    @SerializedName(ID)
    @Expose
    val id: Long?,

    @SerializedName(VALUE_ID)
    @Expose
    val valueId: String?,

    @SerializedName(CONTENT)
    @Expose
    val content: Any?

) : Serializable {

    /**
     * These keys must be const val because annotation arguments have to be compile-time constants.
     */
    companion object {

        const val TYPE = "type"
        const val ID = "id"
        const val VALUE_ID = "valueId"
        const val CONTENT = "content"

        /**
         * This is a possible value of the type field, not a JSON key.
         */
        const val TYPE_STEPPER_V2 = "stepper_v2"
    }
}
