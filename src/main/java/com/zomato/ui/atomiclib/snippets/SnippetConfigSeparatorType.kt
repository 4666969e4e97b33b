/*
 * Describes one separator row for recycler lists, with its look chosen by the type string. It
 * implements the spacing, background and identification holder interfaces so shared list code can
 * read and set those values without knowing the concrete class. spacingConfiguration,
 * identificationData and data have no @Expose, so a Gson that keeps only exposed fields leaves
 * them null and they must be set in code. When built by SnippetSeparatorDataDeserializer, only
 * type is filled, and the colour and title values stay on the enclosing SnippetConfigSeparator.
 */
package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class SnippetConfigSeparatorType(
    @Expose @SerializedName("type") val type: String? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @Expose @SerializedName("color") var colorData: ColorData? = null,
    @Expose @SerializedName("triangle") var triangleData: TriangleData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("title") var title: TextData? = null,
    @Expose @SerializedName("gradient") var gradient: GradientColorData? = null,
    override var identificationData: IdentificationData? = null,
    @Expose @SerializedName("id") override var id: String? = null,
    var data: Any? = null
) : UniversalRvData, SpacingConfigurationHolder, BackgroundColorHolder, IdentificationProvider, Identifiable {

    /**
     * Recognised values of type, compared as exact strings. A value outside this set still parses,
     * but no style name matches it.
     */
    companion object {
        const val DASHED = "dashed"
        const val DASHED_MEDIUM = "dashed_medium"
        const val LINE = "line"
        const val LINE_END_TO_END = "line_end_to_end"
        const val LINE_END_TO_END_MEDIUM = "line_end_to_end_medium"
        const val LINE_MEDIUM = "line_medium"
        const val LINE_2 = "line_2"
        const val LINE_3 = "line_3"
        /**
         * The JSON key name "type" itself, not a separator style.
         */
        const val TYPE = "type"
        const val WAVY = "wavy"
        const val ZIG_ZAG = "zig_zag"
        const val THICK = "thick"
        const val THICK_WIH_TOP_BOTTOM_PADDING = "thick_wih_top_bottom_padding"
        const val THICK_V2_16 = "thick_v2_16"
        const val TRIANGLE = "triangle"

        /**
         * Builds a separator with only the type set to LINE_END_TO_END. Spacing, colours, title
         * and id all stay null.
         */
        fun createLineEndToEnd(): SnippetConfigSeparatorType {
            return SnippetConfigSeparatorType(LINE_END_TO_END)
        }
    }
}
