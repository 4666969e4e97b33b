/*
 * Holds the display state of one type 57 image-text snippet in a list, and builds that state from
 * the network model. fromNetworkData styles each text field through ZTextData.create and converts
 * the stepper. It passes images, actions and colours through without conversion, then sets
 * tracking data and visibleCards on the new object. A few fields stay mutable after binding; for
 * example, the carousel listener writes imgIndex whenever the user picks an image.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickableDataHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * Most fields are read-only. imgIndex, quantity, bgColor and cornerRadius are var so they can
 * change after construction, and quantity and cornerRadius are also open for subclasses to
 * override. Every parameter has a default (null, or 0 for quantity), so callers may set any subset
 * by name.
 */
open class ZV3ImageTextSnippetDataType57(
    val imageData: ImageData? = null,

    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val tagData: TagData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val subtitle4Data: ZTextData? = null,
    val subtitle5Data: ZTextData? = null,

    val imageDataList: List<ImageData?>? = null,

    var imgIndex: Int? = null,

    val subtitle6Data: ZTextData? = null,

    val image1: ImageData? = null,

    val rightImageData: ImageData? = null,
    override val clickAction: ActionItemData? = null,

    override val secondaryClickActions: List<ActionItemData>? = null,

    val cardBgColor: ColorData? = null,
    override var bgColor: ColorData? = null,
    val bottomSeparator: SnippetConfigSeparatorType? = null,

    val stepperData: ZStepperData? = null,

    open var quantity: Int = 0,
    override val metadata: Any? = null,

    override val id: String? = null,

    open var cornerRadius: Int? = null,
    val shareButton: Any? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder, ClickableDataHolder,
    Identifiable, CompletelyVisibleScrollListener {

    companion object {
        /**
         * Builds a fresh object on each call and reads nothing but networkData, so calling it
         * twice on the same input gives two equal but separate snippets.
         */
        fun fromNetworkData(networkData: V3ImageTextSnippetDataType57): ZV3ImageTextSnippetDataType57 {
            // The title gets size 44 in black, while every subtitle below, subtitle6Data included,
            // gets size 12 in grey 600.
            val titleData = ZTextData.create(textData = networkData.titleData,
                size = 44, color = R.color.sushi_color_black)

            val subtitleData = ZTextData.create(textData = networkData.subtitleData,
                size = 12, color = R.color.sushi_grey_600)
            // From here on, the image list and the other non-text fields are taken straight from
            // the network model without any conversion.
            val imageDataList = networkData.imageDataList

            val subtitle2Data = ZTextData.create(textData = networkData.subtitle2Data,
                size = 12, color = R.color.sushi_grey_600)

            val subtitle3Data = ZTextData.create(textData = networkData.subtitle3Data,
                size = 12, color = R.color.sushi_grey_600)

            val subtitle4Data = ZTextData.create(textData = networkData.subtitle4Data,
                size = 12, color = R.color.sushi_grey_600)

            val subtitle5Data = ZTextData.create(textData = networkData.subtitle5Data,
                size = 12, color = R.color.sushi_grey_600)

            val imageData = networkData.imageData
            val rightImageData = networkData.rightImageData
            val image1 = networkData.image1

            val clickAction = networkData.clickAction
            val secondaryClickActions = networkData.secondaryClickActions
            val bgColor = networkData.bgColor
            val cardBgColor = networkData.cardBgColor
            // The stepper is the only non-text field that needs converting; fromStepperData gets
            // the network stepper together with the fixed value 20.
            val stepperData = ZStepperData.fromStepperData(
                networkData.stepperData,
                20
            )
            val bottomSeparator = networkData.bottomSeparator
            // The bound snippet starts with whatever count the network model sent, and the stepper
            // callbacks later report changes against this data.
            val quantity = networkData.quantity
            val metadata = networkData.metadata
            val subtitle6Data = ZTextData.create(textData = networkData.subtitle6Data,
                size = 12, color = R.color.sushi_grey_600)
            val id = networkData.id
            val tagData = networkData.tagData
            val shareButton = networkData.shareButton
            val cornerRadius = networkData.cornerRadius


            // The first nine arguments are positional, so they must keep the constructor's order
            // from imageData through imageDataList; the rest are named. imgIndex is not passed, so
            // it starts as null until the carousel listener sets it.
            return ZV3ImageTextSnippetDataType57(imageData,
                titleData,
                subtitleData,
                tagData,
                subtitle2Data,
                subtitle3Data,
                subtitle4Data,
                subtitle5Data,
                imageDataList,
                subtitle6Data = subtitle6Data,
                image1 = image1,
                rightImageData = rightImageData,
                clickAction = clickAction,
                secondaryClickActions = secondaryClickActions,
                cardBgColor = cardBgColor,
                bgColor = bgColor,
                bottomSeparator = bottomSeparator,
                stepperData = stepperData,
                quantity = quantity,
                metadata = metadata,
                id = id,
                cornerRadius = cornerRadius,
                shareButton = shareButton)
                .apply {
                    // These steps run on the finished object because visibleCards is not a
                    // constructor parameter. Tracking data is taken from the same networkData, so
                    // it matches the fields above.
                    extractAndSaveBaseTrackingData(networkData)
                    visibleCards = networkData.visibleCards
                }
        }
    }
}
