/*
 * Turns a widget model holding BType221Data, a list of tabs that each carry products, into
 * tracking metadata: one parent entry for the widget and one child entry per product across all
 * tabs. transform visits the tabs in order and, inside each tab, its products in order. It appends
 * one BaseTrackingData per product to a single flat list. The parent entry uses model.tracking's
 * widget meta with the recent-and-trending events. No state is kept between calls.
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
import com.daldelia.quickdelivery.ui.widgets.BType221Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType221TrackingTransformer : TrackingTransformer<WidgetModel<BType221Data>> {

    override fun transform(model: WidgetModel<BType221Data>): WidgetTrackingMeta {
        val productSnippetList = arrayListOf<BaseTrackingData>()

        // A tab whose productData, products or takeIfNotEmpty result is null is skipped through
        // return@forEach, which moves on to the next tab rather than leaving transform.
        model.data?.tabs?.forEach { tabItem ->
            val products = tabItem.productData?.products?.takeIfNotEmpty() ?: return@forEach

            // index restarts at zero for every tab, so positions repeat in the flat list: tabs
            // with 2 and 3 products give positions 1, 2, 1, 2, 3.
            for ((index, product) in products.withIndex()) {
                val widgetMeta = WidgetMeta(
                    catalogId = product.productId.toString(),
                    productName = product.name,
                    brand = product.brand,
                    widgetPosition = index + 1
                )
                // Only add and remove are mapped here; unlike BType21TrackingTransformer there is
                // no NOTIFY_ME key.
                val widgetInteraction = hashMapOf<String, Map<String, Any?>>(
                    ProductCardInteractionEnum.ADD_TO_CART.name to hashMapOf(
                        "event_name" to AnalyticsEvent.ProductAdded.event
                    ),
                    ProductCardInteractionEnum.REMOVE_FROM_CART.name to hashMapOf(
                        "event_name" to AnalyticsEvent.ProductRemoved.event
                    )
                )
                // The click map comes from asInteractionMaps with quantity 1, and the same
                // widgetMeta feeds both helper calls with true.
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

        val widgetTrackingData = BaseTrackingData(
            widgetMeta = WidgetTrackingHelper.buildWidgetMeta(model.tracking?.widgetMeta, false),
            impressionMap = hashMapOf(
                "event_name" to AnalyticsEvent.RecentAndTrendingWidgetShown.event
            ),
            clickMap = hashMapOf(
                "event_name" to AnalyticsEvent.RecentAndTrendingWidgetClicked.event
            ),
            commonAttributes = WidgetTrackingHelper.buildEntityInteraction(model.tracking?.widgetMeta, false),
        )

        // When data or tabs is null, or every tab is skipped, the child list is empty.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = widgetTrackingData,
            childWidgetsTrackingMeta = productSnippetList
        )
    }
}
