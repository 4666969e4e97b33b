/*
 * Holds one separator configuration read from JSON. The JsonAdapter makes Gson build it through
 * SnippetSeparatorDataDeserializer rather than by reflecting over these fields. The style name
 * sits in a nested SnippetConfigSeparatorType that carries only its type string. Colour, triangle,
 * background, gradient, title, id and the optional list payload sit on this outer object.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Because of this adapter, "type" may arrive either as a plain string or as an object with its own
 * "type" key. Both forms end up as a SnippetConfigSeparatorType holding only that string.
 */
@JsonAdapter(SnippetSeparatorDataDeserializer::class)
data class SnippetConfigSeparator(
    @Expose @SerializedName("type") val snippetConfigSeparatorType: SnippetConfigSeparatorType? = null,
    @Expose @SerializedName("data") val data: Any? = null,
    @Expose @SerializedName("color") val colorData: ColorData? = null,
    @Expose @SerializedName("triangle") val triangleData: TriangleData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("gradient") val gradient: GradientColorData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("id") override var id: String? = null
) : Serializable, Identifiable {
    /**
     * The type, also read as a property; it carries only the type string, the other fields stay on
     * this object.
     */
    @JvmName("snippetConfigSeparatorTypeOf")
    fun getSnippetConfigSeparatorType(): SnippetConfigSeparatorType? = snippetConfigSeparatorType
}
