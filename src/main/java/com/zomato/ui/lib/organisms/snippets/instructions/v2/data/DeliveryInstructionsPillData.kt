/*
 * Models one instruction pill whose payload shape depends on its item_type. Gson routes parsing
 * through the nested deserializer, which reads item_type, maps audio to a list of
 * AudioInstructionsViewData and checkbox to a list of ImageTextCheckBox3Data, then parses the
 * payload found under the key equal to the lowercased type.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(DeliveryInstructionsPillData.DeliveryInstructionPillDeserializer::class)
data class DeliveryInstructionsPillData(
    @SerializedName(TYPE) @Expose val type: String? = null,
    val data: Any? = null
) : Serializable {

    companion object{
        const val TYPE = "item_type"
        const val TYPE_CHECKBOX = "checkbox"
        const val TYPE_AUDIO = "audio"
    }

    class DeliveryInstructionPillDeserializer: JsonDeserializer<Any> {

        /**
         * Taken from the global provider once per deserializer instance; if it is null, every
         * field of the result ends up null.
         */
        val gson = AtomicLibGlobals.provider?.getGson()

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Any? {
            val jsonObject = json?.asJsonObject
            val itemType = gson?.fromJson(jsonObject?.get(TYPE), String::class.java)
            // Lowercasing only affects matching and the payload key; the result keeps the original
            // itemType, so {"item_type":"Audio","audio":[...]} gives type "Audio" with a parsed
            // audio list.
            val type = itemType?.lowercase(Locale.getDefault())
            val typeToken = when(type) {
                TYPE_AUDIO -> object : TypeToken<List<AudioInstructionsViewData>>() {}.type
                TYPE_CHECKBOX -> {
                    object : TypeToken<List<ImageTextCheckBox3Data>>() {}.type
                }
                else -> null
            }
            var data: Any? = null
            if(typeToken != null) {
                // The payload is stored under a key named after the lowercased item type
                val dataElement = jsonObject?.get(type)
                data = dataElement?.let{ gson?.fromJson(it, typeToken) }
            }
            // Unknown or missing types still yield a pill, with data left null.
            return DeliveryInstructionsPillData(itemType, data)
        }
    }
}
