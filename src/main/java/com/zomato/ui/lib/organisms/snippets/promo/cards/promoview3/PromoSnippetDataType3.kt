package com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import java.io.Serializable

/**
 * A promo card of type 3: code chip, title, subtitles and an expandable list of details on top,
 * and a coloured strip below. showLoader blocks taps while the code is being applied; rebinded
 * is set after the first bind so later binds skip the entry fade.
 */
data class PromoSnippetDataType3(
    @Expose @SerializedName("top_container") val topContainer: TopContainer? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    @Expose @SerializedName("more_details") override val voucher: Voucher? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null,
    override var position: Int? = null,
    override var showLoader: Boolean? = null,
    override var isAccordionChild: Boolean? = null,
    override var shouldApplyBottomPadding: Boolean? = null,
    var rebinded: Boolean? = false
) : BaseTrackingData(), UniversalRvData, PromoCardData2, PromoView3Data {

    /**
     * Upper part of the card.
     */
    data class TopContainer(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("display_code") val displayCode: TagData? = null,
        @Expose @SerializedName("accordion") val accordianData: AccordianData? = null
    ) : Serializable

    /**
     * Coloured strip under the card.
     */
    data class BottomContainer(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : Serializable
}
