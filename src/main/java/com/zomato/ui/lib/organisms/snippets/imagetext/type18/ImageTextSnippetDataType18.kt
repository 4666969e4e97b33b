/*
 * Defines the Gson-mapped model for the type-18 image-text snippet, which
 * ImageTextSnippetView.setData reads to bind its views. The annotated fields take their values
 * from the JSON keys named in @SerializedName. cardUIData and both layout configs carry no
 * annotations, so they keep their defaults unless code sets them. The implemented interfaces let
 * shared helpers reach the background color, card styling and layout config without knowing this
 * concrete type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type18

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemHelperData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIProvider

/**
 * bgColor, cornerRadius, cardUIData and both layout configs are vars, so they can change after
 * parsing. The view reads cornerRadius as a dp value and converts it with dpToPx.
 * titleLayoutConfigData styles only the title view, while layoutConfigData styles the whole
 * snippet.
 */
data class ImageTextSnippetDataType18(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("overlay_image") val overlayImage: ImageData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    @Expose @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var cardUIData: CardUIData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    var titleLayoutConfigData: LayoutConfigData = LayoutConfigData()
) : InteractiveBaseSnippetData(), UniversalRvData, BgColorHolder, ItemHelperData, BackgroundColorHolder,
    CardUIProvider, LayoutConfigHolder {
    /**
     * Returns true for every instance. ImageTextSnippetView.setData never checks this flag before
     * it fires onImageTextType18Impression.
     */
    override fun disableImpressionTracking(): Boolean {
        return true
    }

    /**
     * Returns true for every instance, whatever clickAction holds.
     */
    override fun disableClickTracking(): Boolean {
        return true
    }
}
