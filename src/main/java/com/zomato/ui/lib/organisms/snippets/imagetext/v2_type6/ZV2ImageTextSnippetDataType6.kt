/*
 * Holds the display data for the type-6 image-text snippet and builds it from the network model
 * V2ImageTextSnippetDataType6. fromNetworkData wraps each network image and text field with
 * ZImageData.create or ZTextData.create and copies the action item. It then pulls tracking data
 * from the same network object. ImageTextType6View.setData binds the result, and
 * hideRightContainer is the only mutable field.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZV2ImageTextSnippetDataType6(
    val bgImageData: ZImageData? = null,
    val topImageData: ZImageData? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val subtitle4Data: ZTextData? = null,
    val actionItemData: ActionItemData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    var hideRightContainer: Boolean = false
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder {
    companion object {
        fun fromNetworkData(networkData: V2ImageTextSnippetDataType6): ZV2ImageTextSnippetDataType6 {
            // Arguments are positional up to subtitle4Data, so their order must match the
            // constructor, and the network imageData becomes bgImageData. spacingConfiguration and
            // hideRightContainer keep their defaults, null and false.
            return ZV2ImageTextSnippetDataType6(
                ZImageData.create(networkData.imageData),
                ZImageData.create(networkData.image2Data, cornerRadius = 5, placeholderColor = R.color.color_transparent),
                ZTextData.create(24, networkData.titleData, colorResId = R.color.sushi_white),
                ZTextData.create(24, networkData.subtitleData),
                ZTextData.create(39, networkData.subtitle2Data),
                ZTextData.create(24, networkData.subtitle3Data),
                ZTextData.create(12, networkData.subtitle4Data),
                actionItemData = networkData.actionItemData).apply {
                // Runs on the new instance before it is returned, so the tracking data is taken
                // from the same network object.
                extractAndSaveBaseTrackingData(networkData)
            }
        }
    }
}
