/*
 * Holds the display model for the share snippet card. fromNetworkData builds it from
 * ShareSnippetDataType1, wrapping each network text in ZTextData with a fixed numeric type and
 * copying the button and share text unchanged. It then copies tracking data from the network
 * object into this BaseTrackingData.
 */
package com.zomato.ui.lib.organisms.snippets.share.type1

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The bottom subtitles, subTitle and code are non-null because fromNetworkData always creates
 * them, even when the network field is null.
 */
open class ZShareSnippetDataType1(
    val titleIconStart: ZIconData? = null,
    val title: ZTextData? = null,
    val subTitle: ZTextData,
    val code: ZTextData,
    val copy: ZTextData?,
    val bottomSubtitle1: ZTextData,
    val bottomSubtitle2: ZTextData,
    val bottomSubtitle3: ZTextData,
    val buttonData: ButtonData?,
    val shareText: String?,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder {
    companion object {
        fun fromNetworkData(networkData: ShareSnippetDataType1): ZShareSnippetDataType1 {
            val tempObj =
                ZShareSnippetDataType1(
                    titleIconStart =
                    networkData.titleData
                        ?.prefixIcon
                        ?.let { ZIconData.fromIconData(it) },
                    title =
                    networkData.titleData?.let {
                        // This clears the icon on the caller's networkData object. Named arguments
                        // are evaluated in written order, so titleIconStart has already copied the
                        // icon. A second conversion of the same object gets a null titleIconStart.
                        it.prefixIcon = null
                        it
                    }?.let { ZTextData.create(26, it) },
                    subTitle = ZTextData.create(15, networkData.subtitleData),
                    code = ZTextData.create(35, networkData.code),
                    copy = ZTextData.create(13, networkData.copy),
                    bottomSubtitle1 =
                    ZTextData.create(13, networkData.subtitle2Data),
                    bottomSubtitle2 =
                    ZTextData.create(13, networkData.subtitle3Data),
                    bottomSubtitle3 =
                    ZTextData.create(12, networkData.subtitle4Data),
                    buttonData = networkData.buttonData,
                    shareText = networkData.shareText
                )
            // spacingConfiguration is never passed in, so it stays null whatever the network
            // object holds.
            tempObj.extractAndSaveBaseTrackingData(networkData)
            return tempObj
        }
    }
}
