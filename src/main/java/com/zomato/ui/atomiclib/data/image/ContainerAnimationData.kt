/*
 * Describes a container animation read from JSON as a type string, an optional config and a
 * payload whose class depends on the type. Gson hands parsing to the nested deserializer. It reads
 * type and config with the provider's Gson, picks the payload class from the type, and reads the
 * payload from the key named by that type.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Gson reads this class through ContainerAnimationJsonDeserializer, which fills the untagged
 * containerAnimationData field.
 */
@JsonAdapter(ContainerAnimationData.ContainerAnimationJsonDeserializer::class)
data class ContainerAnimationData(

    @SerializedName(TYPE)
    @Expose
    val containerAnimationType: String? = null,

    @SerializedName(CONFIG)
    @Expose
    val containerAnimationConfig: ContainerAnimationConfig? = null,

    val containerAnimationData: Any? = null
) : Serializable {

    /**
     * TYPE and CONFIG are JSON keys. Of the TYPE_ values, the deserializer gives a payload only to
     * color switch, left-to-right text and shimmer.
     */
    companion object {
        const val TYPE = "type"
        const val CONFIG = "config"

        const val TYPE_TRANSLATE = "translate"
        const val TYPE_FADE_IN = "fade_in"
        const val TYPE_Y_AXIS_BOUNCE = "y_axis_bounce"
        const val TYPE_COLOR_SWITCH = "color_switch"
        const val TYPE_SHIMMER = "shimmer"
        const val TYPE_SCALE = "scale"
        const val TYPE_Z_AXIS_BOUNCE = "z_axis_bounce"
        const val TYPE_LEFT_TO_RIGHT_TEXT_ANIMATION = "left_to_right_text_animation"
        const val TYPE_WOBBLE_WITH_Y_AXIS_BOUNCE = "wobble_with_y_axis_bounce"
    }

    class ContainerAnimationJsonDeserializer: JsonDeserializer<ContainerAnimationData> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): ContainerAnimationData {

            var containerAnimationData: Any? = null
            val jsonObject = json?.asJsonObject
            val typeElement = jsonObject?.get(TYPE)
            // Both reads go through AtomicLibGlobals.provider, so with no provider or Gson, type
            // and config are null.
            val type: String? = AtomicLibGlobals.provider?.getGson()?.fromJson(typeElement, String::class.java)
            val config: ContainerAnimationConfig? = AtomicLibGlobals.provider?.getGson()
                ?.fromJson(jsonObject?.get(CONFIG), ContainerAnimationConfig::class.java)
            // Falls back to the raw JSON text of the type element, or "null" when the key is
            // absent, so animationType is never null.
            val animationType = type ?: typeElement.toString()
            @Suppress("DEPRECATION")
            val dataType: Type? = when (animationType.lowercase()) {
                TYPE_COLOR_SWITCH -> object : TypeToken<ColorSwitchData>() {}.type
                TYPE_LEFT_TO_RIGHT_TEXT_ANIMATION -> object : TypeToken<com.google.gson.JsonObject>() {}.type
                TYPE_SHIMMER -> object : TypeToken<com.zomato.ui.atomiclib.data.ShimmerData>() {}.type
                else -> null
            }
            if (dataType != null) {
                // The typed payload sits under the key named by the animation type
                val dataElement = jsonObject?.get(animationType)
                // A missing payload key leaves containerAnimationData null instead of failing.
                if (dataElement != null) {
                    containerAnimationData = AtomicLibGlobals.provider?.getGson()?.fromJson<Any?>(dataElement, dataType)
                }
            }
            return ContainerAnimationData(animationType, config, containerAnimationData)
        }
    }
}
