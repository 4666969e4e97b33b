/*
 * Holds the server-described state of one address-form input snippet, which Gson fills through the
 * annotated fields, and turns it into a TextFieldData for the text widget. Whether the widget
 * accepts typing depends on whether the snippet carries auto suggestions or a click action. The
 * layout properties for corner radius, spacing and the notify and error flags are set in code.
 * equals, hashCode and toString are written out by hand over all eighteen constructor properties.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype1

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable

data class LocationSnippetInputType1Data(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("value")
    @Expose
    var text: TextData? = null,
    @SerializedName("max_lines")
    @Expose
    val maxLines: Int? = null,
    @SerializedName("is_optional")
    @Expose
    val isOptional: Boolean? = null,
    @SerializedName("right_icon")
    @Expose
    val rightIconData: IconData? = null,
    @SerializedName("input_type")
    @Expose
    val inputType: String? = null,
    @SerializedName("placeholder")
    @Expose
    val placeholder: TextData? = null,
    @SerializedName("error_text")
    @Expose
    val errorText: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("ime_action")
    @Expose
    val imeAction: String? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("auto_suggestions")
    @Expose
    val autoSuggestions: List<Suggestion>? = null,
    @SerializedName("bottom_sheet_title")
    @Expose
    val bottomSheetTitle: TextData? = null,
    var shouldNotifyTextChanged: Boolean = true,
    override var bottomRadius: Float? = null,
    override var topRadius: Float? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    var showErrorText: Boolean? = null): BaseSnippetData(), UniversalRvData, RadiusProvider, BackgroundColorHolder,
    SpacingConfigurationHolder {

    /**
     * One entry of the auto-suggestion list, with an id and the text shown for it.
     */
    data class Suggestion(
        @SerializedName("id")
        @Expose
        val id: String? = null,
        @SerializedName("text")
        @Expose
        val displayText: String? = null
    ) : Serializable

    /**
     * A present but empty suggestion list still counts as non-null here, so it makes the field
     * non-typeable just as a filled list does.
     */
    fun isTypeable(): Boolean {
        return autoSuggestions == null && clickAction == null
    }

    /**
     * Only the plain string of text is copied into a fresh TextData, so any other attributes on
     * the original TextData are left behind. bgColor, clickAction, autoSuggestions and
     * bottomSheetTitle are not passed to the field.
     */
    fun toTextFieldData(): TextFieldData {
        return TextFieldData(
            placeholder = placeholder,
            maxLines = maxLines,
            errorText = errorText,
            text = TextData(text = text?.text),
            id = id,
            isReadOnly = !isTypeable(),
            inputType = inputType,
            isOptional = isOptional,
            rightIconData = rightIconData,
            imeAction = imeAction
        )
    }

    /**
     * Lists every constructor property in declaration order, including the ones without JSON
     * annotations.
     */
    override fun toString(): String {
        return "LocationSnippetInputType1Data(id=$id, text=$text, maxLines=$maxLines, isOptional=$isOptional, rightIconData=$rightIconData, inputType=$inputType, placeholder=$placeholder, errorText=$errorText, bgColor=$bgColor, imeAction=$imeAction, clickAction=$clickAction, autoSuggestions=$autoSuggestions, bottomSheetTitle=$bottomSheetTitle, shouldNotifyTextChanged=$shouldNotifyTextChanged, bottomRadius=$bottomRadius, topRadius=$topRadius, spacingConfiguration=$spacingConfiguration, showErrorText=$showErrorText)"
    }

    /**
     * Compares all eighteen properties, including the mutable text, bgColor, radii and flags.
     * Changing any of them on an instance that is held in a hashed collection changes its equality
     * and hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationSnippetInputType1Data) return false
        return id == other.id && text == other.text && maxLines == other.maxLines && isOptional == other.isOptional && rightIconData == other.rightIconData && inputType == other.inputType && placeholder == other.placeholder && errorText == other.errorText && bgColor == other.bgColor && imeAction == other.imeAction && clickAction == other.clickAction && autoSuggestions == other.autoSuggestions && bottomSheetTitle == other.bottomSheetTitle && shouldNotifyTextChanged == other.shouldNotifyTextChanged && bottomRadius == other.bottomRadius && topRadius == other.topRadius && spacingConfiguration == other.spacingConfiguration && showErrorText == other.showErrorText
    }

    /**
     * Folds each property with the multiplier 31, in the same order equals uses. A null property
     * adds 0 through Kotlin's nullable hashCode. For example, a default instance has every
     * property null except shouldNotifyTextChanged = true, so it hashes to 1 × 31⁴ = 923521.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + maxLines.hashCode()
        result = 31 * result + isOptional.hashCode()
        result = 31 * result + rightIconData.hashCode()
        result = 31 * result + inputType.hashCode()
        result = 31 * result + placeholder.hashCode()
        result = 31 * result + errorText.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + imeAction.hashCode()
        result = 31 * result + clickAction.hashCode()
        result = 31 * result + autoSuggestions.hashCode()
        result = 31 * result + bottomSheetTitle.hashCode()
        // This is the one non-null Boolean, so it is mapped to 1 or 0 directly.
        result = 31 * result + (if (shouldNotifyTextChanged) 1 else 0)
        result = 31 * result + bottomRadius.hashCode()
        result = 31 * result + topRadius.hashCode()
        result = 31 * result + spacingConfiguration.hashCode()
        result = 31 * result + showErrorText.hashCode()
        return result
    }
}
