/*
 * Gson-mapped data for the type-6 crystal snippet: a title and subtitle with media, left and right
 * icons, a right icon with highlight settings, a tag, two buttons, three images, a bottom message
 * container, and click and impression actions. CrystalSnippetViewRenderer is built for this class
 * and creates the view that shows it, while CrystalSnippetInteraction receives this object or its
 * actions on clicks and impressions.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.media.Media

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so Gson leaves
 * absent keys at null. The JSON key "subtitle1" fills subtitle, and "subtitle1_media" fills
 * subtitle_media. Only bgColor, which overrides BackgroundColorHolder, and bottomMessageContainer
 * are var, so these two alone can be replaced after parsing. The class is open, so subclasses keep
 * these mappings.
 */
open class CrystalSnippetDataType6(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("right_icon") @Expose val rightIconData: IconData? = null,
    @SerializedName("right_composite_icon") @Expose val rightCompositeIconData: IconDataWithHighlight? = null,
    @SerializedName("left_icon") @Expose val leftIconData: IconData? = null,
    @SerializedName("right_tag") @Expose val rightTag: TagData? = null,
    @SerializedName("subtitle1") @Expose val subtitle: TextData? = null,
    @SerializedName("subtitle1_media") @Expose val subtitle_media: Media? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("top_right_button") @Expose val topRightButton: ButtonData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("top_left_image") @Expose val topLeftImage: ImageData? = null,
    @SerializedName("left_footer_image") @Expose val leftFooterImage: ImageData? = null,
    @SerializedName("bottom_container") @Expose var bottomMessageContainer: BottomMessageContainer? = null,
    @SerializedName("impression_action") @Expose val impressionAction: ActionItemData? = null

) : BaseSnippetData(), UniversalRvData, RvItemHelper, BackgroundColorHolder
