/*
 * Holds the data for one tip pill, mapped from JSON by Gson through the annotated keys. It nests
 * two ZTipTagContainerData blocks, top and bottom, plus text, amount or percentage, image, input
 * field and animation data. The trailing properties carry no Gson annotations and are meant to be
 * set in code after parsing.
 */
package com.zomato.ui.lib.data.ztiptagview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Every property is in the constructor, so equals and hashCode cover the mutable ones too.
 * Changing isSelected, amount or customTipAmount on an item alters its equality. The Boolean flags
 * are nullable, so a missing key stays null, except customTipCard, which defaults to false.
 * markDownVersion defaults to 1 and viewindex to 0.
 */
data class ZTipPillViewData(
    @SerializedName("custom_tip_card")
    @Expose
    val customTipCard: Boolean? = false,

    @SerializedName("is_enlarged")
    @Expose
    val isEnlarged: Boolean? = null,

    @SerializedName("top_container")
    @Expose
    val topContainer: ZTipTagContainerData? = null,

    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: ZTipTagContainerData? = null,

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,

    @SerializedName("text")
    @Expose
    var text: String? = null,

    @SerializedName("is_markdown")
    @Expose
    val isMarkdown: Int? = null,

    @SerializedName("markdown_version")
    @Expose
    var markDownVersion: Int? = 1,

    @SerializedName("amount")
    @Expose
    var amount: Double? = null,

    @SerializedName("percentage")
    @Expose
    var percentage: Int? = null,

    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,

    @SerializedName("textfield")
    @Expose
    val textfield: ZTipInputTextData? = null,

    @SerializedName("tips_animation")
    @Expose
    val tipsAnimation: DuplicateViewAnimatorData? = null,

    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean? = null,

    @SerializedName("radius")
    @Expose
    var tipRadius: Float? = null,

    @SerializedName("height")
    @Expose
    var height: Float? = null,
    var viewindex: Int = 0,
    var mostTippedAmount: Double? = null,
    var currency: String? = null,
    var customTipAmount: String? = null,
    var suffixIconData: IconData? = null
): BaseTrackingData(), UniversalRvData
