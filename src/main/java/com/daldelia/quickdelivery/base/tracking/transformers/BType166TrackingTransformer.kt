/*
 * Produces the tracking payload for a vertical category card. It is one parent entry with
 * impression and click maps that carry only an event name. The card's tracking meta is passed
 * without index to both helpers, so the meta map and the common attributes come from one source.
 * Neither the individual cards nor their positions get their own entries.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType166TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    /**
     * The model's data is never inspected, so every card is tracked alike whatever it shows. A
     * null tracking object reaches both helper calls as null meta.
     */
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.VerticalCategoryCardShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.VerticalCategoryCardClicked.event
                ),
                commonAttributes = TrackingHelper2.buildExtraMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
            )
        )
    }
}
