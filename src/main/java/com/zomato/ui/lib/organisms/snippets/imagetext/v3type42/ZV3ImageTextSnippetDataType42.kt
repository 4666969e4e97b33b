/*
 * Models one type 42 image-text snippet as parsed by Gson: title and subtitle, a list of vertical
 * subtitle pairs, a background image or gradient, a bottom container, a right tag, a border and
 * click actions. Annotated constructor fields map the snake_case JSON keys, and every field
 * defaults to null so a missing key leaves it unset. shouldRemoveStateListAnimator and
 * subtitleHeight carry no Gson annotation and are set from code.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type42

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperData

/**
 * As a data class, only constructor properties take part in equals and copy; cornerRadius and
 * shouldRemoveStateListAnimator are var so they can change after parsing.
 */
data class ZV3ImageTextSnippetDataType42(
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("vertical_subtitles") val verticalSubtitle: List<VerticalSubtitles>? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("right_tag") val rightTag: TagData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("border") val borderGradientData: Border? = null,
    @Expose @SerializedName("id") override val id: String? = null,
    override var shouldRemoveStateListAnimator: Boolean = true,
) : InteractiveBaseSnippetData(), RvHelperData, UniversalRvData, RadiusConfigHolder, Identifiable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it starts null.
     */
    var subtitleHeight: Float? = null
}
