/*
 * Holds the parsed JSON for a bottom sticky snippet, with each field read from the key in its
 * @SerializedName. Three nested types carry the bottom container, the checkbox action state and
 * the radio filter items. The outer class answers CheckBoxDataProvider, AccessibilityDataProvider
 * and RadioSnippetDataProvider through overridden properties, so code that knows only those
 * interfaces can read its checkbox, voice-over and radio data. clickAction, snippetConfig and
 * actionData are var and can be replaced after parsing.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxActionIds
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AccessibilityDataProvider
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.checkbox.RadioSnippetDataProvider
import com.zomato.ui.lib.data.checkbox.RadioSnippetItemsData
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null and readers must handle that. Several keys do not match their property names:
 * "left_icon2" fills subtitle3LeftIcon, "top_separator" fills subtitle5TopSeparator,
 * "checkbox_container" fills bottomCheckboxContainer and "filter_data" fills radioSnippetData.
 * Renaming a property does not change what Gson reads, but editing a key string does. The
 * overrides of id, checkBoxData, contentDescription and radioSnippetData are what satisfy the
 * three provider interfaces.
 */
data class BottomStickySnippetData(

    @Expose @SerializedName("id") override val id: String? = null,

    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,

    @Expose @SerializedName("title") val title: TextData? = null,

    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,

    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,

    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,

    @Expose @SerializedName("subtitle4") val subtitle4: TextData? = null,

    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,

    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,

    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,

    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,

    @Expose @SerializedName("subtitle3_checkbox") override val checkBoxData: CheckBoxData? = null,

    @Expose @SerializedName("left_icon2") val subtitle3LeftIcon: IconData? = null,

    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,

    @Expose @SerializedName("separator") val separator: SnippetConfigSeparator? = null,

    @Expose @SerializedName("top_separator") val subtitle5TopSeparator: SnippetConfigSeparator? = null,

    @Expose @SerializedName("separator_2") val separator2: SnippetConfigSeparator? = null,

    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,

    @Expose @SerializedName("accessibility_info") override val contentDescription: AccessibilityVoiceOverData? = null,

    @Expose @SerializedName("bottom_button_2") val bottomButton2: ButtonData? = null,

    @Expose @SerializedName("hide_location_subtitle") val hideLocationSubtitle: Boolean? = null,

    @Expose @SerializedName("checkbox_container") val bottomCheckboxContainer: ImageTextCheckBox3Data? = null,

    @Expose @SerializedName("filter_data") override val radioSnippetData: FilterRadioSnippetData? = null,

    @Expose @SerializedName("snippet_config") var snippetConfig: SnippetConfig? = null,

    @Expose @SerializedName("action_data") var actionData: BottomStickySnippetActionData? = null

) : BaseTrackingData(), CheckBoxDataProvider, AccessibilityDataProvider, RadioSnippetDataProvider {

    // Serializable, and it holds only the title, background colour, border colour and start image
    // of the block shown under the snippet.
    data class BottomContainer(

        @Expose @SerializedName("title") val title: TextData? = null,

        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,

        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,

        @Expose @SerializedName("start_image") val startImage: ImageData? = null

    ) : Serializable

    // Pairs the checkbox action ids with an id and a checked flag. isChecked is a var, so the
    // checked state can be updated in place after parsing, and a null value means the JSON gave no
    // state. It extends BaseTrackingData rather than Serializable directly.
    data class BottomStickySnippetActionData(

        @Expose @SerializedName("action_ids") val actionIds: CheckBoxActionIds? = null,

        @Expose @SerializedName("id") val id: String? = null,

        @Expose @SerializedName("is_checked") var isChecked: Boolean? = null

    ) : BaseTrackingData()

    // id and items override RadioSnippetItemsData, so the filter items reach radio-group code as
    // that interface. items may be null or empty, and each entry is a FilterObject.FilterItem.
    // shouldHideCross, bgColor and borderColor belong only to this class and are not part of the
    // interface.
    data class FilterRadioSnippetData(
        @Expose @SerializedName("id") override val id: String? = null,

        @Expose @SerializedName("items") override val items: List<FilterObject.FilterItem>? = null,

        @Expose @SerializedName("should_hide_cross") val shouldHideCross: Boolean? = null,

        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,

        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    ) : Serializable, RadioSnippetItemsData

}
