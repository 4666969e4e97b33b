/*
 * Holds the display model for a type-7 ticket snippet and builds it from the network model
 * TicketSnippetType7Data. Images, background color, gradient, scallop color and click actions are
 * copied over unchanged. Each of the four text fields is built with ZTextData.create, using a
 * fixed text type and color resource. Border and base tracking data are assigned on the new
 * instance after it is constructed.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type7

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperData

/**
 * Every property defaults to null, so a partly filled network object still converts. clickAction
 * and secondaryClickActions override members of InteractiveBaseSnippetData.
 */
data class ZTicketSnippetType7Data(
    val topImage: ImageData? = null,
    val topTitleData: ZTextData? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val bottomImage: ImageData? = null,
    val bgImage: ImageData? = null,
    val bgColor: ColorData? = null,
    val bgGradient: GradientColorData? = null,
    val scallopColorConfig: ColorData? = null,
    override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null

) : InteractiveBaseSnippetData(), UniversalRvData, RvHelperData {
    companion object {
        fun fromNetworkData(networkData: TicketSnippetType7Data): ZTicketSnippetType7Data {
            // Each text field pairs the network text with a type number and color resource that
            // are fixed here rather than taken from the network object.
            val data = ZTicketSnippetType7Data(
                topImage = networkData.topImage,
                topTitleData = ZTextData.create(
                    type = 32,
                    networkTextData = networkData.topTitleData,
                    colorToken = R.color.sushi_cider_700
                ),
                titleData = ZTextData.create(
                    type = 44,
                    networkTextData = networkData.titleData,
                    colorToken = R.color.sushi_black
                ),
                subtitleData = ZTextData.create(
                    type = 33,
                    networkTextData = networkData.subtitleData,
                    colorToken = R.color.sushi_cider_800
                ),
                subtitle2Data = ZTextData.create(
                    type = 12,
                    networkTextData = networkData.subtitle2Data,
                    colorToken = R.color.sushi_cider_700,
                ),
                bottomImage = networkData.bottomImage,
                bgImage = networkData.bgImage,
                bgColor = networkData.bgColor,
                bgGradient = networkData.bgGradient,
                scallopColorConfig = networkData.scallopColorConfig,
                clickAction = networkData.clickAction,
                secondaryClickActions = networkData.secondaryClickActions
            )
            // Border is not a constructor parameter of this class, so it is copied onto the
            // instance after construction.
            data.border = networkData.border
            // Copies the base tracking data from the network object onto the new instance.
            data.extractAndSaveBaseTrackingData(networkData)
            return data
        }
    }
}
