/*
 * Holds the data for one image-and-text snippet, filled from the JSON keys named in its
 * SerializedName annotations and overriding the title, subtitle, image and click-action members of
 * its supertypes. Every property is nullable and defaults to null, so any key may be absent. Three
 * mutable properties carry no JSON annotations and can be assigned after construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasClickActions
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.IconTagData
import com.zomato.ui.lib.snippets.ZIconWithTextData
import java.io.Serializable

/**
 * Several JSON keys differ from property names, for example "tag2" fills iconTagData and
 * "subtitles_list" fills verticalSubtitle, so a renamed property keeps its mapping only while its
 * SerializedName value stays. As a data class, equals and hashCode include the var properties, so
 * changing layoutConfig after construction changes equality.
 */
data class V2ImageTextSnippetDataType14(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("image2") val image2Data: ImageData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("tag2") val iconTagData: IconTagData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("subtitles_list") val verticalSubtitle: List<ZIconWithTextData>? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    var layoutConfig: LayoutConfigData? = null,
    var subtitleTailButton: ButtonData? = null,
    var customTrackingData: CustomTrackingData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), BgColorHolder, HasClickActions, UniversalRvData, Marker2  {

    /**
     * Being Serializable, this can go through Java serialization. Only orderType can be reassigned
     * after construction.
     */
    data class CustomTrackingData(
        var orderType: String? = null,
        val resId: Int? = null,
        val voucherCode: String? = null,
        val index: Int? = null
    ) : Serializable
}
