/*
 * Describes one text input field for a form or list, read from JSON through Gson and then adjusted
 * by view code. Keys named in SerializedName fill the matching properties, while unannotated
 * properties such as shouldBeFocusedAtStart, borderColor, isValueChanged or isSingleLineMode are
 * only set in code. The class plugs into list rendering through UniversalRvData, spacing through
 * SpacingConfigurationHolder and corner rounding through RadiusProvider, and extends
 * BaseTrackingData.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments. The
 * defaults that are not null are isReadOnly false, shouldExceedCharLimitAllowed true, isOptional
 * true and isValid true, plus false for shouldBeFocusedAtStart, reverseCounterStyle and
 * isValueChanged. The placeholder property also accepts the help_text key. Generated equals,
 * hashCode and copy cover all these parameters, including mutable ones such as text and isValid,
 * so two instances are equal only while every one of them matches.
 */
data class TextFieldData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("is_inactive")
    @Expose
    val isInactive: Boolean? = null,
    @SerializedName(value = "placeholder", alternate = ["help_text"])
    @Expose
    var placeholder: TextData? = null,
    @SerializedName("max_lines")
    @Expose
    val maxLines: Int? = null,
    @SerializedName("validation_regex")
    @Expose
    val validationRegex: String? = null,
    @SerializedName("error_text")
    @Expose
    val errorText: TextData? = null,
    @SerializedName("value")
    @Expose
    var text: TextData? = null,
    @SerializedName("max_text_length")
    @Expose
    var maxTextLength: Int? = null,
    @SerializedName("id")
    @Expose
    override var id: String? = null,
    @SerializedName("is_read_only")
    @Expose
    var isReadOnly: Boolean? = false,
    @SerializedName("format")
    @Expose
    val format: String? = null,
    var shouldBeFocusedAtStart: Boolean = false,
    @SerializedName("should_exceed_char_limit_allowed")
    @Expose
    var shouldExceedCharLimitAllowed: Boolean? = true,
    @SerializedName("input_type")
    @Expose
    val inputType: String? = null,
    @SerializedName("is_optional")
    @Expose
    val isOptional: Boolean? = true,
    var reverseCounterStyle: Boolean = false,
    override val spacingConfiguration: SpacingConfiguration? = null,
    var isValid: Boolean? = true,
    @SerializedName("icon")
    @Expose
    var iconData: IconData? = null,
    @SerializedName("assistive_text")
    @Expose
    val assistiveText: TextData? = null,
    @SerializedName("prefix_text")
    @Expose
    val prefixText: TextData? = null,
    @SerializedName("should_consume_focus")
    @Expose
    var shouldConsumeFocus: Boolean? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("force_dirty")
    @Expose
    val shouldForceDirty: Boolean? = null,
    var isValueChanged: Boolean = false,
    var isHidden: Boolean? = null,
    var layoutConfigData: LayoutConfigData? = null,
    @SerializedName("right_icon")
    @Expose
    var rightIconData: IconData? = null,
    @SerializedName("ime_action")
    @Expose
    val imeAction: String? = null,
    @SerializedName("min_value")
    @Expose
    val minValue: Int? = null,
    @SerializedName("left_icon")
    @Expose
    val leftIcon: IconData? = null,
    @SerializedName("max_value")
    @Expose
    val maxValue: Int? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    var borderColor: ColorData? = null,
    var counterTextColor: ColorData? = null,
    var focusedBoxStrokeColor: ColorData? = null,
    val shouldShowBottomDivider: Boolean? = null,
    val showTopStartCloseIcon: Boolean? = null,
    val type: String? = null,
    val showEmojiKeyboard: Boolean? = null,
    val overrideInputToMultiline: Boolean? = null,
    val showCharCountField: Boolean? = null,
    val shouldHaveFocus: Boolean? = null,
    val isSingleLineMode: Boolean? = null,

    ) : BaseTrackingData(), UniversalRvData, FormFieldData,
    SpacingConfigurationHolder , RadiusProvider  {

    // Declared in the body rather than the constructor, so both radii are left out of equals,
    // hashCode, copy and toString, and they start as null on every new instance, copies included.
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null

    // Replaces the generated string and lists constructor properties in declaration order up to
    // focusedBoxStrokeColor. The later properties, from shouldShowBottomDivider to
    // isSingleLineMode, are not printed, and neither are the radii.
    override fun toString(): String {
        // Each embedded value is formatted by its own toString, so nested TextData, ButtonData or
        // IconData appear as their classes print them, and null properties appear as null.
        return "TextFieldData(title=$title, subtitle=$subtitle, rightButton=$rightButton, isInactive=$isInactive, " +
                "placeholder=$placeholder, maxLines=$maxLines, validationRegex=$validationRegex, " +
                "errorText=$errorText, text=$text, maxTextLength=$maxTextLength, id=$id, isReadOnly=$isReadOnly, " +
                "format=$format, shouldBeFocusedAtStart=$shouldBeFocusedAtStart," +
                " shouldExceedCharLimitAllowed=$shouldExceedCharLimitAllowed" +
                ", inputType=$inputType, isOptional=$isOptional," +
                " reverseCounterStyle=$reverseCounterStyle, " +
                "spacingConfiguration=$spacingConfiguration, isValid=$isValid, " +
                "iconData=$iconData, assistiveText=$assistiveText, prefixText=$prefixText," +
                " shouldConsumeFocus=$shouldConsumeFocus, clickAction=$clickAction, " +
                "shouldForceDirty=$shouldForceDirty," +
                " isValueChanged=$isValueChanged, isHidden=$isHidden, " +
                "layoutConfigData=$layoutConfigData, rightIconData=$rightIconData, imeAction=$imeAction, " +
                "minValue=$minValue, leftIcon=$leftIcon, maxValue=$maxValue, bgColor=$bgColor, " +
                "borderColor=$borderColor, counterTextColor=$counterTextColor, " +
                "focusedBoxStrokeColor=$focusedBoxStrokeColor)"
    }
}
