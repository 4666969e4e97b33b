/*
 * Holds one widget's data parsed from JSON: a title, a subtitle, an optional button whose action
 * carries only a type string, bottom text, and a layout config for background and border. Gson
 * maps each property from its SerializedName key, and Expose keeps the property when Gson skips
 * unannotated fields.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only layoutConfig is declared non-null, and every other field can arrive as null.
 */
data class BType223Data(
    @Expose
    @SerializedName("title")
    val title: String?,

    @Expose
    @SerializedName("subtitle")
    val subtitle: String?,

    @Expose
    @SerializedName("button")
    val button: ButtonData?,

    @Expose
    @SerializedName("bottom_text")
    val bottomText: String?,

    @Expose
    @SerializedName("layout_config")
    val layoutConfig: LayoutConfig
) : BaseWidgetData() {
    /**
     * isEnabled is a nullable Boolean, so a missing flag reads as null rather than false.
     */
    data class ButtonData(
        @Expose
        @SerializedName("text")
        val text: String?,

        @Expose
        @SerializedName("bg_color")
        val bgColor: String?,

        @Expose
        @SerializedName("action")
        val action: ActionData?,

        @Expose
        @SerializedName("is_enabled")
        val isEnabled: Boolean?
    ) : Serializable {
        data class ActionData(
            @Expose
            @SerializedName("type")
            val type: String?
        ) : Serializable
    }

    /**
     * Colors stay raw strings, borderSize is a Float and borderRadius an Int.
     */
    data class LayoutConfig(
        @Expose
        @SerializedName("bg_color")
        val bgColor: String?,

        @Expose
        @SerializedName("border_size")
        val borderSize: Float?,

        @Expose
        @SerializedName("border_color")
        val borderColor: String?,

        @Expose
        @SerializedName("border_radius")
        val borderRadius: Int?
    ) : Serializable
}
