package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Image card with a tag at the bottom, an optional bottom image and overlay images, and up to
 * three lines of text below. visibleCards is how many cards fit on a screen. The min-lines
 * fields keep a line's height even when its text is missing, so cards in a row line up; they and
 * the tag settings are set by the app.
 */
data class V2ImageTextSnippetDataType19(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("overlay_container") @Expose val overlayContainerData: V2ImageTextType19OverlayContainerData? = null,
    @SerializedName("tag") @Expose val tagData: TagData? = null,
    @SerializedName("bottom_image") @Expose val bottomImageData: ImageData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("elevation") @Expose val elevation: Int? = null,
    @SerializedName("remove_border") @Expose val removeBorder: Boolean? = null,
    @SerializedName("remove_corner_radius") @Expose val removeCornerRadius: Boolean? = null,
    @SerializedName("remove_elevation") @Expose val removeElevation: Boolean? = null,
    @SerializedName("visible_cards") @Expose override var visibleCards: Float? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    var titlePaddingLayoutConfigData: LayoutConfigData? = null,
    var titleMinLines: Int = 0,
    var subtitleMinLines: Int = 0,
    var subtitle2MinLines: Int = 0,
    var bottomTagRadiusEqualToHeight: Boolean? = null,
    var bottomTagMultiTagViewTagType: Int? = null,
    var shouldTagInvisible: Boolean = false
) : InteractiveBaseSnippetData(), UniversalRvData {

    /** The action a tap on the card sends; same as clickAction. */
    val clickActionData: ActionItemData?
        get() = clickAction
}
