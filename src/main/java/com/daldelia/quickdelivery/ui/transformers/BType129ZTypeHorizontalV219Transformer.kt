/*
 * Turns a trending-searches widget model into one horizontal carousel row. Each trending search
 * becomes an image-and-title category-grid card, and all cards go, in the order of
 * trendingSearches, into a list started by PopupUtils.createEmptyWidgetList and wrapped in a
 * single HorizontalRvData.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.ImageTextSnippetDataTypeCategoryGrid
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType129Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

class BType129ZTypeHorizontalV219Transformer : WidgetTransformer {
    override fun transform(model: WidgetModel<*>): List<HorizontalRvData> {
        // When model.data is null or has no trendingSearches, no card is added. A non-null data of
        // another type makes the nullable cast throw ClassCastException.
        val snippetList = PopupUtils.createEmptyWidgetList<UniversalRvData>(model, "data")
        (model.data as BType129Data?)?.trendingSearches?.forEachIndexed { index, item ->
            val imageData = ImageData(
                url = item?.image ?: "",
                bgColor = ColorData(color = "blue", shade = "100"),
                1f
            )
            val titleData = TextData(
                text = item?.title,
                color = ColorData(color = "grey", shade = "900"),
                font = TextSizeData("medium", "200")
            )
            // The item's title is also the click action payload, so a null item gives a card with
            // an empty image url, null text and null action data.
            val actionItemData = ActionItemData(actionData = item?.title)
            val spanLayoutConfig = SpanLayoutConfig.create(2, "carousel")
            val snippetData = ImageTextSnippetDataTypeCategoryGrid(
                imageData,
                titleData,
                cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                clickAction = actionItemData,
                spanLayoutConfig = spanLayoutConfig
            )
            // Number of cards visible at once in the horizontal carousel
            snippetData.visibleCards = 4.5f
            // The position is the index within trendingSearches and counts null items, so
            // positions stay aligned with the source list.
            snippetData.position = index
            snippetList.add(snippetData)
        }
        // Exactly one row is returned, even when no card was added.
        return listOf(HorizontalRvData(snippetList))
    }
}
