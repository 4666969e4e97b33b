/*
 * Describes a tip-selection snippet as data read by Gson: a title, two subtitles, a list of tip
 * pill buttons, an optional save-tip checkbox, a right-hand container with a button, and styling
 * per selection state. Only fields marked with Expose are read, each from the JSON key in its
 * SerializedName. The outer class exposes its title, second subtitle and background through the
 * holder interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitle2Holder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

import java.io.Serializable

/**
 * bgColor is a var, so the background can be replaced after parsing. Every parameter has a
 * default, so a key missing from the JSON keeps its default, while an explicit JSON null still
 * gives null.
 */
data class TipsSnippetDataType1(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("pill_buttons") val pillButtons: List<ZTipPillViewData>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("save_tip_checkbox") val tipCheckBoxData: SaveTipCheckBox? = null,
    @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
    @Expose @SerializedName("right_container") val rightContainer: RightContainer? = null,
    @Expose @SerializedName("states") val states: List<States.Container>? = null,
    @Expose @SerializedName("disable_deselect") val disableDeselect: Boolean? = false
) : BaseSnippetData(), TitleSubtitle2Holder, BackgroundColorHolder {

    data class RightContainer(
        @Expose @SerializedName("title") override val titleData: TextData? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null
    ): HasTitleData, Serializable

    /**
     * isChecked is a var, so the checked state can be changed on this object after parsing.
     */
    data class SaveTipCheckBox(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("is_checked") var isChecked: Boolean? = false,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
        @Expose @SerializedName("animation_data") val animationData: AnimationData? = null,
        @Expose @SerializedName("tracking_data") val trackingData: List<TrackingData>? = null
    ): Serializable
    /**
     * shouldDeselectPrevious has no false default and stays null unless the JSON sets it.
     */
    data class States(
            @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
            @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
            @Expose @SerializedName("should_deselect_previous") val shouldDeselectPrevious: Boolean? = null
    ): Serializable {
        /**
         * Pairs the selected and unselected looks; states holds a list of these pairs.
         */
        data class Container (
                @Expose @SerializedName("selected") val selected: States? = null,
                @Expose @SerializedName("unselected") val unselected: States? = null
        ): Serializable
    }
}
