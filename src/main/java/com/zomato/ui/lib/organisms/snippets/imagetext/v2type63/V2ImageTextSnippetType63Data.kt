package com.zomato.ui.lib.organisms.snippets.imagetext.v2type63

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Strip with a left image container, a title, a subtitle and a right icon. The card is filled
 * with gradientColorData when given, else with bgColor; radius rounds all corners, while
 * topRadius and bottomRadius (set by the app) round only that side. The margins are in dp.
 */
data class V2ImageTextSnippetType63Data(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subTitleData: TextData? = null,
    @SerializedName("left_container") @Expose val leftContainer: LeftContainerData? = null,
    @SerializedName("right_icon") @Expose val rightIconData: IconData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null,
    @SerializedName("radius") @Expose val radius: Float? = null,
    @SerializedName("horizontal_margin") @Expose val horizontalMargin: Float? = null,
    @SerializedName("top_vertical_margin") @Expose val topVerticalMargin: Float? = null,
    @SerializedName("bottom_vertical_margin") @Expose val bottomVerticalMargin: Float? = null,
    @SerializedName("should_add_padding") @Expose val shouldAddPadding: Boolean? = null,
    @SerializedName("layout_config") @Expose var layoutConfigData: LayoutConfigData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder, RadiusProvider {

    /** Same as subTitleData. */
    val subtitleData: TextData?
        get() = subTitleData

    /** The card's fill colour; same as bgColor. */
    val snippetbgColor: ColorData?
        get() = bgColor
}
