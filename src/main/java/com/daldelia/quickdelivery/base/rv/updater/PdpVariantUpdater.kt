/*
 * Rebuilds product cards on a product detail screen when the shown product belongs to a card's
 * parent product. A card matches when its parent product id, or any variant's productId, equals
 * pdpProvider.initModel. For a match, the parent's defaultProductId is set from the provider and
 * the handler registered for the card's widget type is looked up. If that handler is a
 * ProductCardHelper, it creates new card data marked as a variant change. The selected variant
 * model, when found, has tracking applied to the new card, and the result replaces the item at the
 * same index. Cards that don't match, and all cards when the provider is null, are left as they
 * are.
 */
package com.daldelia.quickdelivery.base.rv.updater

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.models.product.ProductCardType
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetDataTypeProductCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard.ImageTextSnippetDataTypeSmallProductCard
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpDataProvider
import com.daldelia.quickdelivery.ui.widgets.common.models.ProductCardPropertiesModel
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.productCardHelpers.ProductCardHelper
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

class PdpVariantUpdater(val pdpProvider: PdpDataProvider?) : AdapterAttachable {

    override fun attachAdapter(adapter: UniversalAdapter) {
        adapter.items.forEachIndexed { i, _ ->
            val data = ListUtils2.getSafely(i, adapter.items)
            if (data is BaseProductCardData) {
                val cardData =
                    if (pdpProvider != null &&
                        data.parentProduct != null &&
                        (
                            data.parentProduct?.productId == pdpProvider.initModel ||
                                (data.parentProduct?.variantInfo?.indexOfFirst { pdpProvider.initModel == it.productId } ?: -1) >= 0
                            )
                    ) {
                        val parent = data.parentProduct
                        // The shared parent model is changed before the card is built, so the
                        // helper sees the new default, and the tracking lookup below reads the
                        // same value back.
                        parent?.defaultProductId = pdpProvider.defaultProductId
                        val type = data.bWidgetType
                        val helper =
                            if (SnippetListBuilder.handlersByType.containsKey(type)) SnippetListBuilder.handlersByType[type] else null
                        val variantList = data.variantList?.map { it as WidgetModel<BaseWidgetData> }
                        val cardData2 = if (helper is ProductCardHelper) {
                            (helper as? ProductCardHelper)?.createProductCardData(
                                widgetModel = parent,
                                propertiesModel = ProductCardPropertiesModel(
                                    spanLayoutConfig = data.spanLayoutConfig,
                                    bCtaData = data.bCtaData,
                                    productCardType = when (data) {
                                        is ImageTextSnippetDataTypeSmallProductCard -> ProductCardType.SMALL
                                        is ImageTextSnippetDataTypeProductCard -> ProductCardType.LARGE
                                        else -> null
                                    },
                                    onVariantChange = true,
                                    variantList = variantList,
                                ),
                                clickActions = data.triggerActions
                            )
                        } else data
                        // The triple carries the new card, the helper and the variant list on to
                        // the tracking step, which needs all three.
                        Triple(cardData2, helper, variantList)
                    } else {
                        // Non-matching cards skip straight to the next index without being
                        // replaced.
                        return@forEachIndexed
                    }
                // If the helper returns null, the original card is used, so the slot is still
                // reset with the same data.
                val updatedData = cardData.first ?: data
                val helperVt = cardData.second
                val variantTracking =
                    (helperVt as? ProductCardHelper)?.getSelectedVariantModel(data.parentProduct?.defaultProductId, cardData.third)
                variantTracking?.let {
                    // attach tracking to new card data
                    SnippetListBuilder.applyTracking(it, arrayListOf(updatedData), i)
                }
                // The card is replaced even when no variant model was found, and in that case it
                // has no tracking attached.
                adapter.setItemAt(i, updatedData)
            }
        }
    }
}
