/*
 * Defines the render-ready model for the type 51 image-text snippet and converts the V3 payload
 * into it. fromV3Data copies most fields unchanged. It rebuilds the title and the three subtitle
 * texts through ZTextData.create, each with a fixed first argument and colour. It also lifts each
 * of the first two subtitles' prefix images into a separate ZImageData field. Base-class state is
 * filled in on the built object rather than passed to the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type51

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.button.PillButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Every property defaults to null, so any subset can be supplied. cornerRadius and
 * spanLayoutConfig are var primary-constructor properties, so changing them after creation also
 * changes equals and hashCode.
 */
data class ZV3ImageTextSnippetDataType51(
    override val id: String? = null,
    val imageData: ImageData? = null,
    val topLeftImage: ImageData? = null,
    val ratingData: RatingSnippetItemData? = null,
    val topRightTag: TagData? = null,
    val bottomLeftTag: TagData? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitleImageData: ZImageData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle2ImageData: ZImageData? = null,
    val subtitle3Data: ZTextData? = null,
    val bottomButton: PillButtonData? = null,
    val stepper: StepperData? = null,
    override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null,
    var cornerRadius: Int? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2, SpanLayoutProvider, Identifiable {

    companion object {
        /**
         * For example, a source whose subtitleData has a prefixImage yields a non-null
         * subtitleImageData, while a null subtitle2Data leaves subtitle2ImageData null. Images,
         * tags, rating, stepper, button and actions are assigned directly from the source.
         */
        fun fromV3Data(data: V3ImageTextSnippetDataType51): ZV3ImageTextSnippetDataType51 {
            return ZV3ImageTextSnippetDataType51(
                id = data.id,
                imageData = data.imageData,
                topLeftImage = data.topLeftImage,
                ratingData = data.ratingData,
                topRightTag = data.topRightTag,
                bottomLeftTag = data.bottomLeftTag,
                titleData =
                    ZTextData.create(
                        33,
                        data.titleData,
                        color = R.color.sushi_black),
                subtitleData =
                    ZTextData.create(
                        13,
                        data.subtitleData,
                        color = R.color.sushi_grey_700),
                subtitleImageData = data.subtitleData?.prefixImage?.let { ZImageData.create(it) },
                subtitle2Data =
                    ZTextData.create(
                        13,
                        data.subtitle2Data,
                        color = R.color.sushi_grey_700),
                subtitle2ImageData = data.subtitle2Data?.prefixImage?.let { ZImageData.create(it) },
                subtitle3Data =
                    ZTextData.create(
                        34,
                        data.subtitle3Data,
                        color = R.color.sushi_black),
                bottomButton = data.bottomButton,
                stepper = data.stepper,
                clickAction = data.clickAction,
                secondaryClickActions = data.secondaryClickActions,
                cornerRadius = data.cornerRadius,
                spanLayoutConfig = data.spanLayoutConfig).apply {
                    // This runs after every constructor value is set, so the base tracking data is
                    // extracted from the source payload onto the finished object.
                    this.extractAndSaveBaseTrackingData(data)
                    // visibleCards and border are taken straight from the source, with none of the
                    // conversion the text fields get.
                    this.visibleCards = data.visibleCards
                    this.border = data.border
                }
        }
    }
}
