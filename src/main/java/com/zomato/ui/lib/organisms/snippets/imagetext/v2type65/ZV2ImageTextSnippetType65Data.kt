/*
 * Turns the network model of an image-text snippet into a UI model made of four containers (media,
 * top, middle, bottom), and declares those containers as serializable data classes.
 * fromNetworkData builds each container in turn, wrapping raw text in ZTextData with fixed type,
 * line and color settings. It changes some objects of the network model in place: tag items get
 * folded and the button gets default type and size. It then copies tracking data and visibleCards
 * from the network model onto the result.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import java.io.Serializable

/**
 * UI model for the snippet. Every container is nullable, and clickAction is a var, so it can be
 * replaced after the model is built.
 */
data class ZV2ImageTextSnippetType65Data(
    val id: String? = null,
    val mediaContainer: MediaContainer? = null,
    val topContainer: TopContainer? = null,
    val middleContainer: MiddleContainer? = null,
    val bottomContainer: BottomContainer? = null,
    override var clickAction: ActionItemData? = null) : BaseSnippetData(), UniversalRvData, Marker, ClickActionProvider {

    companion object {
        /**
         * Builds the snippet from the network model. The media, top, middle and bottom containers
         * are always non-null, even when the matching network container is missing.
         */
        fun fromNetworkData(networkData: V2ImageTextSnippetType65Data): ZV2ImageTextSnippetType65Data {

            val imageData = networkData.mediaContainer?.imageData

            // This is the same object that goes into MediaContainer, so the fold flag set below
            // also shows up on the network model's items.
            val imageTagBottomContainer = networkData.mediaContainer?.imageTagBottomContainer
            // Items of a non-horizontal tag container start folded
            if (
                imageTagBottomContainer != null &&
                imageTagBottomContainer.orientation?.name != "HORIZONTAL"
            ) {
                // A container whose orientation is null also folds its items, because the null
                // name is not equal to "HORIZONTAL".
                val list = imageTagBottomContainer.items
                if (list != null) {
                    for (item in list) {
                        item.shouldFoldAtStart = true
                    }
                }
            }

            val topTrailingTag = networkData.mediaContainer?.topTrailingTag
            val bottomTrailingTag = networkData.mediaContainer?.bottomTrailingTag
            // If the network media container is absent, this still builds a MediaContainer whose
            // four fields are all null.
            val mediaContainer = MediaContainer(imageData, imageTagBottomContainer, topTrailingTag, bottomTrailingTag)

            // The title is capped at one line. The rating list is passed through unchanged.
            val topContainer = TopContainer(
                titleData = ZTextData.create(
                    type = 31,
                    textData = networkData.topContainer?.titleData,
                    maxLines = 1,
                    colorResId = R.color.sushi_grey_600,
                ),
                networkData.topContainer?.ratingSnippetItemData,
            )

            // Without middle data this list stays empty, so the middle container holds an empty
            // list rather than null.
            val items = ArrayList<InfoItemData>()
            networkData.middleContainer?.infoItems?.forEach {
                // Each network info item maps to one InfoItemData, in the same order. Only the
                // title and first subtitle have line limits (2 and 1).
                items.add(InfoItemData(
                    leadingImage = ZImageData.create(it.leadingImage),
                    titleData = ZTextData.create(
                        type = 43,
                        textData = it.titleData,
                        maxLines = 2,
                        colorResId = R.color.sushi_grey_900,
                    ),
                    subtitle1Data = ZTextData.create(
                        type = 21,
                        textData = it.subtitle1Data,
                        maxLines = 1,
                        colorResId = R.color.sushi_grey_500,
                    ),
                    subtitle2Data = ZTextData.create(
                        type = 22,
                        textData = it.subtitle2Data,
                        colorResId = R.color.sushi_grey_900,
                    ),
                    subtitle3Data = ZTextData.create(
                        type = 21,
                        textData = it.subtitle3Data,
                        colorResId = R.color.sushi_grey_500,
                    ),
                ))
            }
            val middleContainer = MiddleContainer(items,)

            // Uses apply on the network button, so it fills in defaults on that same object and
            // keeps any values that were set. For example, type null with size "large" becomes
            // "solid" and "large". A missing button stays null.
            val bottomContainerButtonData = networkData.bottomContainer?.endButtonData?.apply {
                type = type ?: "solid"
                size = size ?: "medium"
            }
            val bottomContainer = BottomContainer(
                titleData = ZTextData.create(
                    type = 36,
                    textData = networkData.bottomContainer?.titleData,
                    colorResId = R.color.sushi_black,
                ),
                subtitle1Data = ZTextData.create(
                    type = 22,
                    textData = networkData.bottomContainer?.subtitle1Data,
                    colorResId = R.color.sushi_blue_500,
                ),
                subtitle2Data = ZTextData.create(
                    type = 24,
                    textData = networkData.bottomContainer?.subtitle2Data,
                    colorResId = R.color.sushi_grey_500,
                ),
                endButtonData = bottomContainerButtonData
            )

            // Tracking data and visibleCards are not constructor parameters. They are set in apply
            // after construction.
            return ZV2ImageTextSnippetType65Data(
                id = networkData.id,
                mediaContainer = mediaContainer,
                topContainer = topContainer,
                middleContainer = middleContainer,
                bottomContainer = bottomContainer,
                clickAction = networkData.clickAction
            ).apply {
                // Tracking fields are read from the network model and stored on the new object.
                extractAndSaveBaseTrackingData(networkData)
                visibleCards = networkData.visibleCards
            }
        }
    }

    data class MediaContainer(
        val imageData: ImageData? = null,
        val imageTagBottomContainer: ImageTagBottomContainer? = null,
        val topTrailingTag: TagData?,
        val bottomTrailingTag: TagData?) : Serializable
    /**
     * titleMinLines defaults to 1 and is a var, so it can be changed after the model is built.
     */
    data class TopContainer(
        var titleData: ZTextData? = null,
        val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
        var titleMinLines: Int = 1,
    ) : Serializable
    /**
     * maxContainerHeight starts as null and is never set by fromNetworkData.
     */
    data class MiddleContainer(
        val infoItems: List<InfoItemData>? = null,
        var maxContainerHeight: Int? = null) : Serializable
    /**
     * Each text field is already a styled ZTextData built by fromNetworkData, not raw network
     * text.
     */
    data class InfoItemData(
        val leadingImage: ZImageData? = null,
        val titleData: ZTextData? = null,
        val subtitle1Data: ZTextData? = null,
        val subtitle2Data: ZTextData? = null,
        val subtitle3Data: ZTextData? = null,) : Serializable
    /**
     * endButtonData is the network button after it gets its type and size defaults.
     */
    data class BottomContainer(
        val titleData: ZTextData? = null,
        val subtitle1Data: ZTextData? = null,
        val subtitle2Data: ZTextData? = null,
        val endButtonData: ButtonData? = null,) : Serializable
}
