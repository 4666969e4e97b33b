/*
 * Builds tracking metadata for a widget holding a list of product cards. It makes one parent
 * BaseTrackingData for the widget and one child BaseTrackingData for each card that has a product.
 * Each child gets a WidgetMeta from the product's id, name, brand and position, which feeds both
 * helper calls at snippet level. Each child also gets impression price fields, product click data,
 * and cart and notify-me interaction events. The parent uses the model's own tracking widgetMeta
 * at widget level, and the children are returned as childWidgetsTrackingMeta.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ProductCardInteractionEnum
import com.calvizo.calvizoCommonsKit.utils.extensions.iterableOrNull
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType148Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType148TrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {

        // Filled in item order, so child order follows the items list. It stays empty when data or
        // items is null or when no item has a product.
        val itemsTracking = ArrayList<BaseTrackingData>()

        // model.data must be null or a BType148Data, because this cast throws for any other type.
        val items = (model.data as BType148Data?)?.items
        // index counts every item, including the skipped ones whose product is null, so positions
        // can have gaps. For example, items A, B with no product, and C give cards at positions 1
        // and 3.
        items?.iterableOrNull?.forEachIndexed { index, rawCardItem ->
            rawCardItem.product?.let { product ->

                // Positions reported for the cards are 1-based
                val widgetMeta = WidgetMeta(
                    variantId = product.productId.toString(),
                    variantName = product.name,
                    variantBrand = product.brand,
                    index = index + 1
                )

                // A new map is built for each card, so no two children share one interactions map
                // instance.
                val interactionEventMap = HashMap<String, Map<String, Any?>>()
                interactionEventMap[ProductCardInteractionEnum.ADD_TO_CART.name] = hashMapOf(
                    "event_name" to AnalyticsEvent.ProductAdded.event
                )
                interactionEventMap[ProductCardInteractionEnum.REMOVE_FROM_CART.name] = hashMapOf(
                    "event_name" to AnalyticsEvent.ProductRemoved.event
                )
                interactionEventMap[ProductCardInteractionEnum.NOTIFY_ME.name] = hashMapOf(
                    "event_name" to AnalyticsEvent.NotifyMeClicked.event
                )

                // The impression carries the product's mrp and price as given. The click map
                // passes a fixed 1 as the second argument to buildProductClickData, whatever the
                // card's index.
                itemsTracking.add(
                    BaseTrackingData(
                        widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                            widgetMeta = widgetMeta,
                            isSnippetLevel = true
                        ),
                        impressionMap = hashMapOf(
                            "event_name" to AnalyticsEvent.ProductShown.event,
                            "mrp" to product.mrp,
                            "price" to product.price
                        ),
                        clickMap = ProductTrackingHelper.buildProductClickData(
                            product,
                            1
                        ),
                        commonAttributes = TrackingHelper2.buildSnippetLevelTracking(
                            widgetMeta = widgetMeta,
                            isSnippetLevel = true
                        ),
                        interactionsMap = interactionEventMap
                    )
                )
            }
        }

        // The parent uses isSnippetLevel false with the model's widgetMeta, while each child used
        // true with its own per-card WidgetMeta.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                commonAttributes = TrackingHelper2.buildSnippetLevelTracking(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.AspiringProductCardsShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.AspiringProductCardsClicked.event
                )
            ),
            childWidgetsTrackingMeta = itemsTracking
        )
    }
}
