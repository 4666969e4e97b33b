/*
 * Describes one list snippet as plain data parsed from JSON by Gson, with text, icons, images,
 * buttons, a click action and an optional bottom message box. It extends the shared snippet base
 * and the recycler-view marker interfaces, so list code can handle it as a generic item. Every
 * field is nullable with a null default, so a key missing from the JSON leaves that part empty.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperMarker

/**
 * Some JSON keys differ from the property names, such as subtitle1 for subtitle and
 * bottom_container for bottomMessageContainer, so renaming a property keeps parsing intact but
 * editing a key string does not.
 */
data class CrystalSnippetDataType6(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("right_icon") val rightIconData: IconData? = null,
    @Expose @SerializedName("right_composite_icon") val rightCompositeIconData: IconDataWithHighlight? = null,
    @Expose @SerializedName("left_icon") val leftIconData: IconData? = null,
    @Expose @SerializedName("right_tag") val rightTag: TagData? = null,
    @Expose @SerializedName("subtitle1") val subtitle: TextData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("top_right_button") val topRightButton: ButtonData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("left_image") val leftImage: ImageData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("top_left_image") val topLeftImage: ImageData? = null,
    @Expose @SerializedName("left_footer_image") val leftFooterImage: ImageData? = null,
    @Expose @SerializedName("bottom_container") var bottomMessageContainer: BottomMessageContainer? = null
): BaseSnippetData(), UniversalRvData, RvHelperMarker {

    /**
     * Prints all fourteen constructor properties; a new property must be added here by hand
     * because this override replaces the generated text.
     */
    override fun toString(): String {
        return "CrystalSnippetDataType6(title=$title, rightIconData=$rightIconData, rightCompositeIconData=$rightCompositeIconData, leftIconData=$leftIconData, rightTag=$rightTag, subtitle=$subtitle, bottomButton=$bottomButton, topRightButton=$topRightButton, clickAction=$clickAction, leftImage=$leftImage, bgColor=$bgColor, topLeftImage=$topLeftImage, leftFooterImage=$leftFooterImage, bottomMessageContainer=$bottomMessageContainer)"
    }
}
