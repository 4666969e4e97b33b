/*
 * Turns a widget model holding KVIPdpData into tracking metadata: one parent entry for the widget
 * and one child entry per product. transform walks the data's product list in order. For each
 * product it builds a WidgetMeta, a map of cart and notify-me interactions, and a BaseTrackingData
 * with impression and click maps, then appends that to a local list. It then builds the parent
 * entry from model.tracking's widget meta and pairs it with the list. The class holds no state, so
 * each call starts from an empty list.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.WidgetTrackingHelper
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ProductCardInteractionEnum
import com.calvizo.calvizoCommonsKit.utils.extensions.takeIfNotEmpty
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.base.tracking.asInteractionMaps
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.superkvi.KVIPdpData

class BType21TrackingTransformer : TrackingTransformer<WidgetModel<KVIPdpData>> {

    override fun transform(model: WidgetModel<KVIPdpData>): WidgetTrackingMeta {
        val productSnippetList = arrayListOf<BaseTrackingData>()

        // When data, products or the takeIfNotEmpty result is null, the loop does not run and the
        // parent comes back with an empty child list.
        model.data?.products?.takeIfNotEmpty()?.let {
            for ((index, product) in it.withIndex()) {
                // widgetPosition is one-based: the third product, at index 2, gets position 3.
                val widgetMeta = WidgetMeta(
                    catalogId = product.productId.toString(),
                    productName = product.name,
                    brand = product.brand,
                    widgetPosition = index + 1
                )
                // The keys are the enum constants' declared names, so renaming a constant in
                // ProductCardInteractionEnum changes the key stored here; an interaction with no
                // matching key gets nothing from this map.
                val widgetInteraction = hashMapOf<String, Map<String, Any?>>(
                    ProductCardInteractionEnum.ADD_TO_CART.name to hashMapOf(
                        "event_name" to AnalyticsEvent.ProductAdded.event
                    ),
                    ProductCardInteractionEnum.REMOVE_FROM_CART.name to hashMapOf(
                        "event_name" to AnalyticsEvent.ProductRemoved.event
                    ),
                    ProductCardInteractionEnum.NOTIFY_ME.name to hashMapOf(
                        "event_name" to AnalyticsEvent.NotifyMeClicked.event
                    )
                )
                // The same per-product widgetMeta feeds both buildWidgetMeta and
                // buildEntityInteraction with true, while the parent entry below passes false; the
                // impression map carries the product's mrp and price.
                val trackingData = BaseTrackingData(
                    widgetMeta = WidgetTrackingHelper.buildWidgetMeta(widgetMeta, true),
                    impressionMap = hashMapOf(
                        "event_name" to AnalyticsEvent.ProductShown.event,
                        "mrp" to product.mrp,
                        "price" to product.price
                    ),
                    clickMap = product.asInteractionMaps(quantity = 1),
                    commonAttributes = WidgetTrackingHelper.buildEntityInteraction(widgetMeta, true),
                    interactionsMap = widgetInteraction
                )
                productSnippetList.add(trackingData)
            }
        }

        // Built after the loop and independent of it; its meta is null when model.tracking is
        // null, and unlike the children it has no interactions map.
        val widgetTrackingData = BaseTrackingData(
            widgetMeta = WidgetTrackingHelper.buildWidgetMeta(model.tracking?.widgetMeta, false),
            impressionMap = hashMapOf(
                "event_name" to AnalyticsEvent.SuperKviWidgetShown.event
            ),
            clickMap = hashMapOf(
                "event_name" to AnalyticsEvent.SuperKviWidgetClicked.event
            ),
            commonAttributes = WidgetTrackingHelper.buildEntityInteraction(model.tracking?.widgetMeta, false),
        )

        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = widgetTrackingData,
            childWidgetsTrackingMeta = productSnippetList
        )
    }
}
