/*
 * Holds the UI state of a type-32 image-text snippet and builds it from its network model,
 * V3ImageTextSnippetDataType32. The mapping in fromNetworkData copies ids, image, tags, stepper,
 * border and action fields straight across. It wraps each text in ZTextData with a fixed size and
 * default color, and converts the top and bottom containers. Because this is a data class,
 * equality and copy cover every constructor property, including the ones declared var that can be
 * reassigned after construction: topContainerData, both container heights and quantity.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.SnippetStepperDataProvider
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.BorderDataProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperItem

/**
 * Both container heights default to Integer.MIN_VALUE rather than 0, so an instance built without
 * heights carries that value instead of a zero height. fromNetworkData always overwrites both
 * heights with the network values. quantity starts at 0 and is a var, so it can change in place.
 */
data class ZV3ImageTextSnippetDataType32(
    override val id: String? = null,
    val image: ImageData? = null,
    val titleData: ZTextData? = null,
    val subtitle1Data: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val subtitle4Data: ZTextData? = null,
    val topTagsData: List<TagData>? = null,
    val bottomTagsData: List<TagData>? = null,
    val stepperData: StepperData? = null,
    var topContainerData: ZV3Type32TopContainerData? = null,
    val bottomContainerData: ZV3Type32BottomContainerData? = null,
    override val borderColor: ColorData? = null,
    val borderWidth: Float? = null,
    override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null,
    var topContainerHeight: Int = Integer.MIN_VALUE,
    var bottomContainerHeight: Int = Integer.MIN_VALUE,
    val metadata: Any? = null,
    var quantity: Int = 0
) : InteractiveBaseSnippetData(), UniversalRvData, SnippetStepperDataProvider, Identifiable, BorderDataProvider, RvHelperItem {

    /**
     * Returns the constructor's stepperData unchanged, or null when none was given.
     */
    fun getSnippetStepperData() = stepperData


    /**
     * Holds the only mapping from the network model to this UI type.
     */
    companion object {
        /** Maps the network model to the snippet's UI data with the default text styling. */
        fun fromNetworkData(networkData: V3ImageTextSnippetDataType32): ZV3ImageTextSnippetDataType32 {
            // Each text gets its own size and default color. For example, titleData uses 24 with
            // sushi_black, subtitleData uses 21 with sushi_red_500, and subtitle2Data uses 34 with
            // sushi_black. The bottom container is built only when the network one is non-null, so
            // a missing one stays null; its title and subtitle both use 12 with sushi_grey_600.
            // The top container is always passed to ZV3Type32TopContainerData.from, even when the
            // network value is null.
            return ZV3ImageTextSnippetDataType32(
                id = networkData.id,
                image = networkData.image,
                titleData = ZTextData.create(
                    textSize = 24,
                    textData = networkData.titleData,
                    defaultTextColor = R.color.sushi_black
                ),
                subtitle1Data = ZTextData.create(
                    textSize = 21,
                    textData = networkData.subtitle1Data,
                    defaultTextColor = R.color.sushi_black
                ),
                subtitleData = ZTextData.create(
                    textSize = 21,
                    textData = networkData.subtitleData,
                    defaultTextColor = R.color.sushi_red_500
                ),
                subtitle2Data = ZTextData.create(
                    textSize = 34,
                    textData = networkData.subtitle2Data,
                    defaultTextColor = R.color.sushi_black
                ),
                subtitle3Data = ZTextData.create(
                    textSize = 12,
                    textData = networkData.subtitle3Data,
                    defaultTextColor = R.color.sushi_grey_600
                ),
                subtitle4Data = ZTextData.create(
                    textSize = 12,
                    textData = networkData.subtitle4Data,
                    defaultTextColor = R.color.sushi_blue_400
                ),
                topTagsData = networkData.topTags,
                bottomTagsData = networkData.bottomTags,
                stepperData = networkData.stepperData,
                topContainerData = ZV3Type32TopContainerData.from(networkData.topContainer),
                bottomContainerData = networkData.bottomContainerData?.let { data ->
                    ZV3Type32BottomContainerData(
                        topSeparator = data.topSeparator,
                        titleData = ZTextData.create(
                            textSize = 12,
                            textData = data.titleData,
                            defaultTextColor = R.color.sushi_grey_600
                        ),
                        subtitleData = ZTextData.create(
                            textSize = 12,
                            textData = data.subtitleData,
                            defaultTextColor = R.color.sushi_grey_600
                        )
                    )
                },
                borderColor = networkData.borderColor,
                borderWidth = networkData.borderWidth,
                clickAction = networkData.clickAction,
                secondaryClickActions = networkData.secondaryClickActions,
                topContainerHeight = networkData.topContainerHeight,
                bottomContainerHeight = networkData.bottomContainerHeight,
                metadata = networkData.metadata,
                quantity = networkData.quantity
            ).apply {
                // Runs inside apply on the newly built instance, so any base tracking state saved
                // from networkData is already set when the caller gets the object. Creating the
                // snippet through the constructor alone skips this step.
                extractAndSaveBaseTrackingData(networkData)
            }
        }
    }
}
