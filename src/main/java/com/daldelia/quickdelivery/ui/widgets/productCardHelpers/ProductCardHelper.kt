package com.daldelia.quickdelivery.ui.widgets.productCardHelpers

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.ProductCardPropertiesModel
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * A widget transformer that builds product cards, so a card can be rebuilt on its own when the
 * shown variant changes.
 */
interface ProductCardHelper : WidgetTransformer {

    /**
     * The card of the product with the given properties; null when no card can be built.
     */
    fun createProductCardData(
        widgetModel: Product?,
        propertiesModel: ProductCardPropertiesModel?,
        clickActions: LinkedHashMap<String, List<CalvizoGenericActionData>>?
    ): BaseProductCardData?

    /**
     * The variant widget whose product is the one with the given id, from which the rebuilt card
     * takes its tracking.
     */
    fun getSelectedVariantModel(
        productId: Int?,
        variantList: List<WidgetModel<BaseWidgetData>>?
    ): WidgetModel<*>?
}
