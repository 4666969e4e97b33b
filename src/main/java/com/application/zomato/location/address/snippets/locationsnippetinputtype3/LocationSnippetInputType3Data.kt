/*
 * Holds the server-supplied settings for a location input snippet: a title, error text, a bottom
 * text field, a list of selectable tags and the chosen value. Gson fills the annotated fields by
 * their serialized names, while the radius, spacing and change-notification fields are set in
 * code. The class also exposes background, corner radius and spacing through the list-item
 * interfaces it implements.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype3

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable

/**
 * selectedValue and bottomTextField are vars so they can change after parsing; notifyTextChanges
 * has no serialized name and defaults to true, not null.
 */
data class LocationSnippetInputType3Data(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("is_optional")
    @Expose
    val isOptional: Boolean? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("error_text")
    @Expose
    val errorText: TextData? = null,
    @SerializedName("bottom_textfield")
    @Expose
    var bottomTextField: TextFieldData? = null,
    @SerializedName("tags")
    @Expose
    val tags: List<LocationTagData>? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("selected_value")
    @Expose
    var selectedValue: String? = null,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    var notifyTextChanges: Boolean? = true
) : BaseSnippetData(), UniversalRvData, RadiusProvider, BackgroundColorHolder, SpacingConfigurationHolder {

    /**
     * Each tag pairs an icon and a title with the value it stands for; value is a plain string
     * like selectedValue.
     */
    data class LocationTagData(
        @SerializedName("icon")
        @Expose
        val iconData: IconData? = null,
        @SerializedName("title")
        @Expose
        val titleData: TextData? = null,
        @SerializedName("value")
        @Expose
        val value: String? = null
    ) : Serializable
}
