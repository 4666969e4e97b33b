/*
 * Builds a single tag layout from the search-history strings of a BType220Data widget. Each string
 * becomes a tag item with a fixed black 900 color and medium 300 text size, and it records its
 * index in the list. When the data or its history is null, the result is still one layout with no
 * items.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType220Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import java.util.ArrayList

class BType220ZTypeTag1Transformer : WidgetTransformer {
    override fun transform(data: WidgetModel<*>): List<TagLayoutDataType1> {
        val tagLayoutItems = ArrayList<TagLayoutItemDataType1>()
        (data.data as BType220Data?)?.searchHistory?.forEachIndexed { index, subtitle ->
            val tagLayoutItemData = TagLayoutItemDataType1(
                titleData = TextData(
                    subtitle,
                    ColorData("black", "900"),
                    TextSizeData("medium", "300")
                )
            )
            // The position matches the entry's index in searchHistory, so the first entry gets
            // position 0.
            tagLayoutItemData.position = index
            tagLayoutItems.add(tagLayoutItemData)
        }
        return listOf(TagLayoutDataType1(tagLayoutItems))
    }
}
