/*
 * Builds flat rows for a suggested-keywords widget from the model's BType140Data. Each keyword
 * becomes a suggested-keyword snippet with its image, rich title, subtitle, keyword title, type
 * and the shared searched query. A thick grey separator is then appended. The snippets are
 * returned directly rather than wrapped in a horizontal row.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords.ImageTextSnippetDataTypeSuggestedKeywords
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType140Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BType140ZTypeHorizontalSuggestedKeywordsTransformer : WidgetTransformer {
    override fun transform(model: WidgetModel<*>): List<UniversalRvData> {
        // When data, suggestedKeywords or keywords is null, the loop is skipped and only the
        // separator ends up added to this list. Inside the loop, searchedQuery is read again for
        // every keyword, so each snippet carries the same query.
        val snippetList = PopupUtils.createEmptyWidgetList<UniversalRvData>(model, "data")
        (model.data as BType140Data?)?.suggestedKeywords?.keywords?.forEachIndexed { index, item ->
            val searchedQuery = (model.data as BType140Data).suggestedKeywords?.searchedQuery
            // A null or empty imageUrl gives the snippet a null image instead of an ImageData with
            // a blank url.
            val imageData = if (!item.imageUrl.isNullOrEmpty()) {
                ImageData(url = item.imageUrl)
            } else {
                null
            }
            // The title and the keyword title share black 800, semibold 400 styling and are each
            // held to exactly one line by maxLines and minLines of 1. The subtitle has no line
            // limit.
            val titleData = TextData(
                text = item.richTitle,
                color = ColorData(
                    color = "black",
                    shade = "800"
                ),
                font = TextSizeData("semibold", "400"),
                maxLines = 1,
                minLines = 1
            )
            val subtitleData = TextData(
                text = item.subtitle,
                color = ColorData(color = "grey", shade = "500"),
                font = TextSizeData("medium", "300"),
            )
            // The keyword's type is passed in the action slot, while its own keywordTitle is shown
            // separately through keywordedSearchData.
            val actionData = item.keywordData.type
            val keywordedSearchData = TextData(
                text = item.keywordData.data?.keywordTitle,
                color = ColorData(
                    color = "black",
                    shade = "800"
                ),
                font = TextSizeData("semibold", "400"),
                maxLines = 1,
                minLines = 1
            )

            val snippetData = ImageTextSnippetDataTypeSuggestedKeywords(
                titleData,
                subtitleData,
                null,
                imageData,
                searchedQuery,
                null,
                actionData,
                keywordedSearchData,
                null,
                null
            )

            // The position follows the keyword index. The separator added below is not given a
            // position here.
            snippetData.position = index
            snippetList.add(snippetData)
        }

        // Thick separator closing the keyword list
        snippetList.add(
            SnippetConfigSeparatorType(
                "thick",
                null,
                ColorData(color = "grey", shade = "100"),
                null,
                null,
                null
            )
        )
        // The separator is always the last element, whether or not any keyword was added.
        return snippetList
    }
}
