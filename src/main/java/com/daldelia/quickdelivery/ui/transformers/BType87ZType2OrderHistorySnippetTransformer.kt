/*
 * Builds one order-history card from the widget's BType87Data. The top shows the order hash id,
 * the total amount, a fixed image and a status tag picked by status code. The body holds a single
 * line of item text. The bottom shows the checkout time and a View details link, and tapping the
 * card opens the order detail deeplink. Every field reads the same payload through a nullable
 * cast, so a null payload gives null texts, while a payload of any other type throws.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.orderhistory.BType87Data
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2BottomContainer
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Item
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2TopContainer

class BType87ZType2OrderHistorySnippetTransformer : WidgetTransformer {

    override fun transform(data: WidgetModel<*>): List<OrderHistorySnippetType2Data> {
        val topData: OrderHistorySnippetType2TopContainer? = OrderHistorySnippetType2TopContainer(
                TextData((data.data as BType87Data?)?.hashId, ColorData("black", "900"), TextSizeData("medium", "400")),
                null, TextData("Total Amount - " + ((data.data as BType87Data?)?.orderAmount), ColorData("grey", "600"), TextSizeData("medium", "100")),
                null, ImageData("http://images.example/assets/ui/frames.png"), null, null, tag = when ((data.data as BType87Data?)?.status?.code) {
            in (1..5) -> {
                TagData(TextData("Active", ColorData("blue", "500")), null, null, ColorData("blue", "500"), null, null, null, null, null, image = ImageData("", animationData = AnimationData("https://static.example/data/file_assets/e2585eef505467d5ada82b1c0169fc161632987479.json")))
            }
            6, 8 -> {
                TagData(TextData((data.data as BType87Data?)?.status?.text, ColorData("grey", "500")), null, ColorData("grey", "200"))
            }
            7 -> {
                TagData(TextData((data.data as BType87Data?)?.status?.text, ColorData("grey", "500")), null, ColorData("grey", "200"))
            }
            else -> {
                null
            }

        })
        // The item list always has exactly one entry, which holds the combined item text.
        val itemData: List<OrderHistorySnippetType2Item> =
                listOf(OrderHistorySnippetType2Item(null, TextData((data.data as BType87Data?)?.itemText)))
        val bottomData: OrderHistorySnippetType2BottomContainer? = OrderHistorySnippetType2BottomContainer(
                TextData((data.data as BType87Data?)?.checkoutTime), TextData("View details", ColorData("accent", null),
                null, null, IconData("e875")))
        val clickItem = ActionItemData(null, CalvizoDeeplinkActionData((data.data as BType87Data?)?.orderDetailDeeplink))

        return listOf(OrderHistorySnippetType2Data(topContainer = topData, items = itemData, bottomContainer = bottomData, clickAction = clickItem))
    }
}
