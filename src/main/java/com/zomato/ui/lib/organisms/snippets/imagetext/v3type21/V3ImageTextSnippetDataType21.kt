/*
 * Defines the payload a type-21 image-text snippet is built from, with each exposed field mapped
 * by Gson to a snake_case JSON key and every field nullable or defaulted, so any key may be
 * absent. It fills the text, click-action and recycler-view contracts of its supertypes, and
 * V3ImageTextSnippetView reads every field in one setData pass.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type21

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.TextDataProvider
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvDataMarker

data class V3ImageTextSnippetDataType21(
    @Expose @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2")
    override val subtitle2Data: TextData? = null,
    @Expose @SerializedName("rating_snippet")
    val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("stepper")
    val stepper:StepperData?=null,
    @Expose @SerializedName("top_left_image")
    val topLeftImage:ImageData? = null,
    @Expose @SerializedName("tag")
    val itemTag: TagData? = null,
    @Expose @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("is_inactive")
    val isInactive: Boolean? = null,

    var maxContainerHeight: Int = Int.MIN_VALUE

) : InteractiveBaseSnippetData(), UniversalRvData, RvDataMarker,
    TextDataProvider
