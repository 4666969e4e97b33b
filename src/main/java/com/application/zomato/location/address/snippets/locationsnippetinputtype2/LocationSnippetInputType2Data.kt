/*
 * Holds the Gson-mapped data for a location snippet: left icon, title, right button, an expanded
 * flag and a container of form input fields. Fields with @SerializedName and @Expose map to JSON
 * keys, and the rest take their values only through the constructor or later assignment.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype2

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormField
import java.io.Serializable

/**
 * isExpanded is nullable and mutable, so it can be toggled after parsing. shouldNotifyTextChanged
 * defaults to true and works as the same text-change gate used by the type 1 view.
 */
data class LocationSnippetInputType2Data(
    @SerializedName("left_icon")
    @Expose
    val leftIcon: IconData? = null,

    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("right_button")
    @Expose
    val rightButtonData: ButtonData? = null,

    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Boolean? = null,

    @SerializedName("expand_container")
    @Expose
    val expandContainer: ExpandedContainer? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    var shouldNotifyTextChanged: Boolean = true,

    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, RadiusProvider, BackgroundColorHolder, SpacingConfigurationHolder {
    /**
     * inputFields maps to "input_fields", while showErrorTextForIds has no serialization
     * annotations and stays null unless it is assigned.
     */
    data class ExpandedContainer(
        @SerializedName("input_fields")
        @Expose
        val inputFields: List<FormField>? = null,
        var showErrorTextForIds: List<String>? = null
    ) : Serializable
}
