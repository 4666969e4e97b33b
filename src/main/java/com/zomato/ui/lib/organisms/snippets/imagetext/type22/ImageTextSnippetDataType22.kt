/*
 * Holds the content of one type-22 image-text snippet as parsed from JSON, with each property
 * mapped through @SerializedName to the key shown beside it. Every field defaults to null except
 * the play flag, which defaults to 0. ImageTextSnippetView.setData reads these fields, hides the
 * matching child view when an optional text or logo is null, and sets the inherited isTracked flag
 * after reporting the first impression.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

data class ImageTextSnippetDataType22(
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,

    @SerializedName("show_play")
    @Expose
    val showPlayButton: Int? = 0,

    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("logo")
    @Expose
    val logoData: ImageData? = null,

    @SerializedName("subtitle1")
    @Expose
    val subtitleData: TextData? = null,

    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,

    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,

    @SerializedName("info")
    @Expose
    val infoData: TextData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null

) : InteractiveBaseSnippetData(), UniversalRvData, Marker2 {

    /**
     * Returns true for every instance whatever its content; the view reports impressions itself
     * through ImageTextSnippetInteraction.
     */
    override fun disableClickTracking() = true

    override fun disableImpressionTracking() = true
}
