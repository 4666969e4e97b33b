/*
 * Builds parent-level tracking metadata for a product card widget. The impression event name is
 * fixed, and add to cart and remove from cart interactions map to the product added and removed
 * events. The click map comes from ProductTrackingHelper, using the product held in model.data.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ProductCardInteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType123Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType123TrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {

        // Keys are ProductCardInteractionEnum constant names, and each value carries a single
        // event_name.
        val interactionEventMap = HashMap<String, Map<String, Any?>>()
        interactionEventMap[ProductCardInteractionEnum.ADD_TO_CART.name] = hashMapOf(
            "event_name" to AnalyticsEvent.ProductAdded.event
        )
        interactionEventMap[ProductCardInteractionEnum.REMOVE_FROM_CART.name] = hashMapOf(
            "event_name" to AnalyticsEvent.ProductRemoved.event
        )

        // model.data must be null or a BType123Data, because the cast in clickMap throws for any
        // other type. When data or its product is null, clickMap is null. Otherwise the product
        // goes to buildProductClickData with a fixed 1 as its second argument.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.ProductShown.event
                ),
                clickMap = (model.data as BType123Data?)?.product?.let { product ->
                    ProductTrackingHelper.buildProductClickData(
                        product,
                        1
                    )
                },
                commonAttributes = TrackingHelper2.buildSnippetLevelTracking(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                interactionsMap = interactionEventMap
            )
        )
    }
}
