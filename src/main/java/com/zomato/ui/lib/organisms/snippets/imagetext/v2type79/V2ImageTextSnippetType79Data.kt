/*
 * Holds the data for an image-and-text snippet as it is parsed from JSON by Gson and handed to
 * list and snippet code through the interfaces it implements. The JSON supplies title and
 * subtitles, left and right containers, actions, and colours for the selected and unselected
 * states, borders and gradient. Selection state, background colour, corner radius, stroke width
 * and right-button alignment are mutable, so they can change after parsing. The stepper shown for
 * the snippet comes from the right container rather than from a field of its own.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.LeftContainerHolder
import com.zomato.ui.atomiclib.data.interfaces.SelectableHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.CornerRadiusHolder
import com.zomato.ui.atomiclib.utils.TitleDataHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperMarker
import com.zomato.ui.lib.data.GradientColorAccessor

data class V2ImageTextSnippetType79Data(
    @Expose @SerializedName("title") override var titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
    @Expose @SerializedName("left_container") val leftContainer: LeftContainerData? = null,
    @Expose @SerializedName("right_container") val rightContainer: RightContainerData? = null,
    @Expose @SerializedName("right_title") val rightTitle: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("snippet_bg_color") val snippetBGColor: ColorData? = null,
    @Expose @SerializedName(value = "identifier", alternate = ["id"]) override val id: String? = null,
    @Expose @SerializedName("selected_bg_color") val selectedBgColor: ColorData? = null,
    @Expose @SerializedName("unselected_bg_color") val unSelectedBgColor: ColorData? = null,
    @Expose @SerializedName("selected_border_color") val selectedBorderColor: ColorData? = null,
    @Expose @SerializedName("unselected_border_color") val unSelectedBorderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    @Expose @SerializedName("bottom_radius") val bottomRadius: Float? = null,
    @Expose @SerializedName(value = "stroke_width", alternate = ["border_width"]) var strokeWidth: Int? = null,
    @Expose @SerializedName("is_selected") override var isSelected: Boolean? = null,
    @Expose @SerializedName("gradient_data") override var gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("left_button") val buttonLeft: ButtonData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("should_top_align_right_button") var shouldTopAlignRightButton: Boolean? = null,
    @Expose @SerializedName("right_button_drawable_padding") val rightButtonDrawablePadding: Int? = null,
    @Expose @SerializedName("should_use_decoration") val shouldUseDecoration: Boolean? = null,
    var isSelectionDisabled: Boolean? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var shouldShowRightButtonLoader: Boolean? = false
) : InteractiveBaseSnippetData(), UniversalRvData, RvHelperMarker, TitleDataHolder,
    BackgroundColorHolder, Identifiable, LeftContainerHolder, GradientColorAccessor, CornerRadiusHolder,
    ImageTextSnippetMarker, SelectableHolder {
    // Gives the stepper held by the right container, or null when that container is missing or has
    // no stepper.
    fun getSnippetStepperData(): StepperData? {
        return rightContainer?.stepper
    }
}
