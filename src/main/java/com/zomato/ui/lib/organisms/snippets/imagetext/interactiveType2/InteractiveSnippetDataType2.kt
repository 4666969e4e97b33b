/*
 * Holds the JSON payload for the second interactive image-text snippet, which Gson reads from the
 * title, subtitle1, click_action, bg_image, image_1 and id keys, plus a mutable flag recording
 * whether its animation has completed.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

data class InteractiveSnippetDataType2(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,
    @SerializedName("image_1")
    @Expose
    val rightImage: ImageData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("id")
    @Expose
    override val id: String? = null,
    var isAnimationCompleted: Boolean? = false
) : InteractiveBaseSnippetData(), UniversalRvData, RadiusConfigHolder, Marker2,
    Identifiable
