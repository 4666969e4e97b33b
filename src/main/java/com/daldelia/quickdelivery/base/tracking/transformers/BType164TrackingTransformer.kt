/*
 * Produces the tracking payload for a refund timeline widget as a single parent entry. Its
 * impression and click maps each hold only an event name, one shown and one clicked. The same
 * tracking meta feeds both the meta map and the common attributes, each built with the index
 * excluded because the parent has no position.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType164TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    /**
     * Only the model's tracking field is read; its data is ignored. A null tracking object turns
     * into null meta in both helper calls.
     */
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.RefundTimelineWidgetShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.RefundTimelineWidgetClicked.event
                ),
                commonAttributes = TrackingHelper2.buildExtraMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                )
            )
        )
    }
}
