/*
 * Holds JSON-mapped data for a tip-selection snippet: heading texts, a list of tip pills, a
 * right-hand title and button, colours for each selection state, and assistive texts tied to
 * amount ranges. Every property has @Expose and @SerializedName, so Gson reads it from the
 * snake_case key shown, and each nested type implements Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the payload leaves null
 * and readers must handle that; bgColor alone is a var, so it can be reassigned after parsing.
 */
data class TipsSnippetDataType2(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("tip_buttons") val pillButtons: List<ZTipPillViewData>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("right_container") val rightContainer: RightContainer? = null,
    @Expose @SerializedName("states") val states: List<StateContainer>? = null,
    @Expose @SerializedName("disable_deselect") val disableDeselect: Boolean? = null,
    @Expose @SerializedName("assistive_text_helper") val assistiveTextHelperData: AssistiveTextHelperData? = null,
    @Expose @SerializedName("currency") val currency: String? = null
): BaseSnippetData(), UniversalRvData, BackgroundColorHolder, RadiusConfigHolder {

    /**
     * Its titleData fulfils HasTitleData, and it is paired with an optional button.
     */
    data class RightContainer(
        @Expose @SerializedName("title") override val titleData: TextData? = null,
        @Expose @SerializedName("button") val buttonData: ButtonData? = null
    ) : HasTitleData,  Serializable

    /**
     * Holds the selected and unselected styling; states is a list, so one payload can carry
     * several such pairs.
     */
    data class StateContainer(
        @Expose @SerializedName("selected") val selected: State? = null,
        @Expose @SerializedName("unselected") val unselected: State? = null
    ): Serializable {
        /**
         * A missing should_deselect_previous key leaves null, which differs from an explicit
         * false.
         */
        data class State(
            @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
            @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
            @Expose @SerializedName("should_deselect_previous") val shouldDeselectPrevious: Boolean? = null
        ): Serializable
    }

    /**
     * Read from the JSON key "ranges", with default_title as a separate title alongside the range
     * items.
     */
    data class AssistiveTextHelperData(
        @Expose @SerializedName("ranges") val assistiveTextHelperListData: List<AssistiveTextHelperDataItem>? = null,
        @Expose @SerializedName("default_title") val defaultTitleData: TextData? = null
    ) : Serializable {
        /**
         * One range with Float bounds; minAmount or maxAmount stays null when its key is absent.
         */
        data class AssistiveTextHelperDataItem(
            @Expose @SerializedName("max_amount") val maxAmount: Float? = null,
            @Expose @SerializedName("min_amount") val minAmount: Float? = null,
            @Expose @SerializedName("title") val titleData: TextData? = null
        ) : Serializable
    }
}
