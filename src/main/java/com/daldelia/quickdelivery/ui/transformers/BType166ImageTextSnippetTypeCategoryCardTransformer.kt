package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetDataTypeCategoryCard
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.BType166Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Turns a listing page's category (left section) widget into the category card of the side rail:
 * its image and name, selected while the widget is active, animated as the view model set it.
 */
class BType166ImageTextSnippetTypeCategoryCardTransformer : WidgetTransformer {
    override fun transform(data: WidgetModel<*>): List<ImageTextSnippetDataTypeCategoryCard>? {
        val category = data.data as? BType166Data ?: return null
        return listOf(
            ImageTextSnippetDataTypeCategoryCard(
                imageData = ImageData(url = category.image),
                nameData = TextData(category.text),
                isSelected = category.active,
                clickAction = null,
                animationType = category.animation_type,
                spanLayoutConfig = null,
                bgColor = null,
                categoryId = category.id ?: ""
            )
        )
    }
}
