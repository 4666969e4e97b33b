/*
 * Turns the items of a BType52Data payload into grid cells, one V3ImageTextSnippetDataType19 per
 * item in the same order, each showing the item's image and opening its deeplink when tapped. A
 * null payload, or a null or empty items list, gives an empty list.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.V3ImageTextSnippetDataType19
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType52Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

class BType52ZType19V2Transformer(
) : WidgetTransformer {
    override fun transform(model: WidgetModel<*>): List<UniversalRvData> {
        // Every cell gets a span config built from the payload's columnCount, or 1 when unset; the
        // non-null cast there cannot fail because the loop only runs for a non-null payload. A
        // missing image URL becomes an empty string and a missing aspect ratio stays null.
        val list = ArrayList<UniversalRvData>()
        (model.data as BType52Data?)?.items?.forEachIndexed { index, item ->
            list.add(
                V3ImageTextSnippetDataType19(
                    null,
                    null,
                    null,
                    imageData = ImageData(
                        url = item.image ?: "",
                        aspectRatio = item.aspectRatio?.toFloat()
                    ),
                    null,
                    actionItemData = ActionItemData(
                        actionData = CalvizoDeeplinkActionData(
                            deeplink = item.deeplink
                        )
                    ),
                    null,
                    true,
                    true,
                    true,
                    spanLayoutConfig = SpanLayoutConfig.create((model.data as BType52Data).columnCount ?: 1, "grid"),
                    layoutConfigData = LayoutConfigData()
                ).apply {
                    // position follows the item's index, so the third item gets 2.
                    this.position = index
                    shouldRemoveStateListAnimator = true
                }
            )
        }
        return list
    }
}
