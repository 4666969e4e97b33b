/*
 * Turns the network savings-snippet model into the UI model that the view renders. Top and bottom
 * containers are each mapped only when present, and their texts become ZTextData built with fixed
 * numeric arguments. Color fields pass through ZColorData.fromColorData only when non-null. The
 * spacing configuration comes from the caller, not from the network data.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type1

import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SnippetDataMarker

data class ZSavingSnippetDataType1(
    val topContainer: ZSavingSnippetTopContainer? = null,
    val bottomContainer: ZSavingSnippetBottomContainer? = null,
    val borderColor: ZColorData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder, SnippetDataMarker {

    companion object{
        /**
         * Builds the UI model in one pass with no shared state, so it can be called repeatedly on
         * the same network data. A null top or bottom container, or a null border color, stays
         * null in the result, and the view then hides that section or skips the border.
         */
        fun fromNetworkData (networkData: SavingSnippetDataType1, spacingConfiguration: SpacingConfiguration?) : ZSavingSnippetDataType1 {
            return ZSavingSnippetDataType1(
                topContainer = networkData.topContainer?.let { top ->
                    ZSavingSnippetTopContainer(
                        titleData = ZTextData.create(24, top.titleData),
                        subtitle2Data = ZTextData.create(39, top.subtitleData),
                        subtitleData = ZTextData.create(13, top.subtitle2Data),
                        bgColor = top.bgColor?.let {
                            ZColorData.fromColorData(colorData = it)
                        },
                        showBottomSeparator = top.bottomSeparator?.snippetConfigSeparatorType?.type == "line"

                    )
                },
                bottomContainer =  networkData.bottomContainer?.let { bottom ->
                    ZSavingSnippetBottomContainer (
                        titleData = ZTextData.create(22, bottom.titleData),
                        subtitleData = ZTextData.create(25, bottom.subtitleData),
                        subtitle2Data = ZTextData.create(22, bottom.subtitle2Data),
                        bgColor = bottom.bgColor?.let {
                            ZColorData.fromColorData(colorData = it)
                        },
                        button = bottom.button
                    )
                },
                borderColor = networkData.borderColor?.let {
                    ZColorData.fromColorData(colorData = it)
                },
                spacingConfiguration = spacingConfiguration
            )
        }
    }
}
