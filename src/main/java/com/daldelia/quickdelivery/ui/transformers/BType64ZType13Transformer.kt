/*
 * Maps a BType64Data widget to one ImageTextSnippetDataType13 image card sized from its
 * layoutConfig that opens the widget's defaultUri as a deeplink.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.utils.ScreenUtils
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType64Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13

class BType64ZType13Transformer : WidgetTransformer {

    /**
     * A configured visibleCards wins; otherwise screen width over card width (100 when unset) is
     * scaled by 0.8, so width 200 on a 1080 screen gives 1080 / 200 * 0.8 = 4.32.
     */
    override fun transform(data: WidgetModel<*>): List<UniversalRvData> {
        // Without an explicit count, derive it from the configured card width
        val cardWidth = data.layoutConfig?.visibleCards?.toFloat()
            ?: (ScreenUtils.screenWidth / ((data.layoutConfig?.width?.toFloat()) ?: 100f)) * 0.8f
        // A configured aspect ratio wins, else width over height with each defaulting to 100, so
        // 200 by 100 gives 2.0 and neither set gives 1.0. The click action is built even when
        // defaultUri is null.
        return listOf(
            ImageTextSnippetDataType13(
                imageData = ImageData(
                    url = (data.data as BType64Data?)?.imageUrl ?: "",
                    aspectRatio = data.layoutConfig?.aspectRatio?.toFloat()
                        ?: ((data.layoutConfig?.width?.toFloat() ?: 100f) / (data.layoutConfig?.height?.toFloat() ?: 100f))
                ),
                clickAction = ActionItemData(
                    actionData = CalvizoDeeplinkActionData(
                        deeplink = data.action?.defaultUri
                    )
                )
            ).apply {
                visibleCards = cardWidth
            }
        )
    }
}
