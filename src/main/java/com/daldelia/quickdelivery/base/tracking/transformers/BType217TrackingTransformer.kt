/*
 * Builds two-level tracking metadata for a widget model whose data is BType217Data: a child
 * BaseTrackingData for each listed product and a parent BaseTrackingData for the widget itself.
 * transform casts model.data and walks the products in order. For each one it builds a WidgetMeta,
 * passes it through TrackingHelper2 and ProductTrackingHelper, and attaches the resulting list as
 * childWidgetsTrackingMeta beside the parent entry. The list is local to each call, so nothing is
 * shared between calls.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ProductCardInteractionEnum
import com.calvizo.calvizoCommonsKit.utils.extensions.toIterableOrNull
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType217Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * Typed on WidgetModel<*>; the payload type is checked only by the cast inside transform.
 */
class BType217TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        // Collects child entries in product order, so list index i corresponds to position i + 1.
        // It stays empty when there are no products.
        val clickedInnerMap = ArrayList<BaseTrackingData>()

        // The cast to nullable BType217Data succeeds for null data but throws ClassCastException
        // for a non-null payload of another type. When data or products is null, or
        // toIterableOrNull yields null, forEachIndexed is skipped and the parent is returned with
        // an empty child list.
        val type217Data = model.data as BType217Data?
        val productList: Iterable<Product>? = type217Data?.products?.toIterableOrNull()

        // One tracking entry per product, with 1-based positions
        productList?.forEachIndexed { index, it ->
            val widgetMeta =
                WidgetMeta(
                    id = "${it.productId}",
                    name = it.name,
                    position = index + 1,
                    brand = it.brand,
                )

            // Maps each ProductCardInteractionEnum name to the event that interaction logs. The
            // map is rebuilt per product, so every child gets its own instance, and interactions
            // without a key here carry no event name.
            val actionsMap = hashMapOf<String, Map<String, String>>()
            // Keys are the enum constants' name strings, e.g. "ADD_TO_CART", so renaming a
            // constant changes the key lookups must use.
            actionsMap.put(
                ProductCardInteractionEnum.ADD_TO_CART.name,
                hashMapOf(
                    "event_name" to AnalyticsEvent.ProductAdded.event,
                ),
            )
            actionsMap.put(
                ProductCardInteractionEnum.REMOVE_FROM_CART.name,
                hashMapOf(
                    "event_name" to AnalyticsEvent.ProductRemoved.event,
                ),
            )
            actionsMap.put(
                ProductCardInteractionEnum.NOTIFY_ME.name,
                hashMapOf(
                    "event_name" to AnalyticsEvent.NotifyMeClicked.event,
                ),
            )

            // The product's own WidgetMeta is used with isForProductInsideWidget true. For
            // example, the third product gets position 3. The clicked map is built with the same
            // index-based position.
            clickedInnerMap.add(
                BaseTrackingData(
                    widgetMeta =
                        TrackingHelper2.getCommonTrackingMap(
                            widgetMeta = widgetMeta,
                            isForProductInsideWidget = true,
                        ),
                    impressionMap =
                        hashMapOf(
                            "event_name" to
                                AnalyticsEvent.ProductShown.event,
                            "mrp" to it.mrp,
                            "price" to it.price,
                        ),
                    clickMap =
                        ProductTrackingHelper.getProductClickedMap(
                            product = it,
                            position = index + 1,
                        ),
                    commonAttributes =
                        TrackingHelper2.getExtraTrackingMap(
                            widgetMeta = widgetMeta,
                            isForProductInsideWidget = true,
                        ),
                    interactionsMap = actionsMap,
                ),
            )
        }

        // The parent uses the widget-level meta from model.tracking with isForProductInsideWidget
        // false, unlike the children, along with the shelf shown/clicked event names.
        // childWidgetsTrackingMeta receives the list built above, which may be empty.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta =
                BaseTrackingData(
                    widgetMeta =
                        TrackingHelper2.getCommonTrackingMap(
                            widgetMeta = model.tracking?.widgetMeta,
                            isForProductInsideWidget = false,
                        ),
                    impressionMap =
                        hashMapOf(
                            "event_name" to
                                AnalyticsEvent.ProductShelfWidgetShown.event,
                        ),
                    clickMap =
                        hashMapOf(
                            "event_name" to
                                AnalyticsEvent.ProductShelfWidgetClicked.event,
                        ),
                    commonAttributes =
                        TrackingHelper2.getExtraTrackingMap(
                            widgetMeta = model.tracking?.widgetMeta,
                            isForProductInsideWidget = false,
                        ),
                ),
            childWidgetsTrackingMeta = clickedInnerMap,
        )
    }
}
