/*
 * Produces the tracking payload for a widget that lists categories. Each category becomes a child
 * entry with its own position-indexed meta and its own shown and clicked events, and the click
 * records the image URL and deeplink. The parent gets the widget's tracking meta without index and
 * sets no impression or click map. The children are listed in the same order as the categories.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.models.WidgetMeta
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType1Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType1TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        // Null data or null categories give an empty child list, not null. Data of another
        // non-null type makes the cast throw.
        val trackItems = (model.data as BType1Data?)?.categories?.let { categories ->
            ArrayList<BaseTrackingData>().also {
                // For example, three categories give indices 1, 2 and 3 in that order.
                categories.forEachIndexed { index, category ->
                    // Positions are reported starting from 1
                    val meta = WidgetMeta(
                        widgetId = category.id.toString(),
                        widgetType = AnalyticsEvent.IMAGE.event,
                        title = category.title,
                        index = index + 1
                    )

                    // Each child builds its meta map and its common attributes from the same built
                    // meta, with the index kept.
                    it.add(
                        BaseTrackingData(
                            widgetMeta = TrackingHelper2.buildMetaMap(
                                meta = meta,
                                includeIndex = true
                            ),
                            impressionMap = hashMapOf(
                                "event_name" to AnalyticsEvent.ImageShown.event
                            ),
                            clickMap = hashMapOf(
                                "event_name" to AnalyticsEvent.ImageClicked.event,
                                "image_url" to category.imageUrl,
                                "deeplink" to category.deeplink
                            ),
                            commonAttributes = TrackingHelper2.buildExtraMetaMap(
                                meta = meta,
                                includeIndex = true
                            )
                        )
                    )
                }
            }
        } ?: ArrayList()

        // The parent is built positionally and takes only the meta map and common attributes. Its
        // events are left to the children.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                TrackingHelper2.buildMetaMap(model.tracking?.widgetMeta, false),
                commonAttributes = TrackingHelper2.buildExtraMetaMap(model.tracking?.widgetMeta, false),
            ),
            childWidgetsTrackingMeta = trackItems
        )
    }
}
