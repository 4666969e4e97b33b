package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Header of the pay status page: the back icon, the expanded header shown above the list and the
 * collapsed header pinned once it scrolls away. Either part may be missing.
 */
data class ZPayDiningStatusPageHeader(
    @Expose @SerializedName(value = "icon") val iconData: IconData? = null,
    @Expose @SerializedName(value = "expanded_header") val expandedHeader: ExpandedHeader? = null,
    @Expose @SerializedName(value = "collapsed_header") val collapsedHeader: ZPayDiningStatusCollapsedHeader? = null
) : Serializable {

    /**
     * The back icon's action, run when the header's back icon is tapped.
     */
    val actionItemData: ActionItemData?
        get() = iconData?.clickAction

    data class ExpandedHeader(
        @Expose @SerializedName(value = "bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName(value = "image") val imageData: ImageData? = null,
        @Expose @SerializedName(value = "bg_image") val bgImage: ImageData? = null,
        @Expose @SerializedName(value = "title") val titleData: TextData? = null,
        @Expose @SerializedName(value = "subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName(value = "subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName(value = "subtitle3") val subtitle3Data: TextData? = null,
        @Expose @SerializedName(value = "subtitle4") val subtitle4Data: TextData? = null,
        @Expose @SerializedName(value = "tag") val tagData: TagData? = null,
        @Expose @SerializedName(value = "bottom_container") val bottomContainer: BottomContainerData? = null
    ) : Serializable
}
