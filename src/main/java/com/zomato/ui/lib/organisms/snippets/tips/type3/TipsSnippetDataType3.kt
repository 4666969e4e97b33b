/*
 * Data model for a tip-selection snippet, filled by Gson from the JSON keys named in each
 * @SerializedName. It holds display content (image, title, subtitles, tip pill buttons, checkbox,
 * reset button, top and bottom containers) along with per-state colours for selection. It also
 * carries two mutable flags that keep view state between binds. Every constructor parameter has a
 * default, so Kotlin generates a no-argument constructor and keys missing from the JSON keep those
 * defaults.
 */
package com.zomato.ui.lib.organisms.snippets.tips.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType1
import java.io.Serializable

class TipsSnippetDataType3(
    @SerializedName("top_image") @Expose val topImageData: ImageData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null,
    @SerializedName("tip_buttons") @Expose val pillButtons: List<ZTipPillViewData>? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("states") @Expose val states: List<StateContainer>? = null,
    @SerializedName("disable_deselect") @Expose val disableDeselect: Boolean? = null,
    @SerializedName("currency") @Expose val currency: String? = null,
    @SerializedName("checkbox_title") @Expose val checkboxTitle: TextData? = null,
    @SerializedName("top_container") @Expose val topContainerData: TipsSnippetTopContainerData? = null,
    @SerializedName("save_tip_checkbox") @Expose val tipCheckBoxData: TipsSnippetDataType1.SaveTipCheckBox? = null,
    var isCustomTipCurrentlySelected: Boolean = false,
    @SerializedName("reset_button") @Expose val resetButton: ButtonData? = null,
    @SerializedName("bottom_section_ui_config") @Expose val bottomContainer: BottomContainer? = null,
    @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparatorType? = null,
    @SerializedName("top_radius") @Expose val topRadius: Int? = null,
    @SerializedName("bottom_radius") @Expose val bottomRadius: Int? = null,
    var hasShownBottomContainerAnimation: Boolean? = false
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder, TitleSubtitleDataHolder {

    // Each entry in states pairs a selected look with an unselected look, and either side can be
    // null when the JSON omits it.
    data class StateContainer(
        @SerializedName("selected") @Expose val selected: State? = null,
        @SerializedName("unselected") @Expose val unselected: State? = null
    ) : Serializable {

        /**
         * All three properties are nullable, including shouldDeselectPrevious, so callers must
         * decide what null means rather than assume false.
         */
        data class State(
            @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
            @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
            @SerializedName("should_deselect_previous") @Expose val shouldDeselectPrevious: Boolean? = null,
        ) : Serializable
    }
}
