/*
 * Builds parent-level tracking metadata for an order details list widget. It pairs fixed shown and
 * clicked event names with widget meta and common attributes from the model's tracking widgetMeta.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType145TrackingTransformer: TrackingTransformer<WidgetModel<*>> {

    /**
     * model.data is never read, so no per-row child tracking is built and childWidgetsTrackingMeta
     * is left unset. Each helper receives model.tracking?.widgetMeta, which is null when tracking
     * is null, with isSnippetLevel false.
     */
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.OrderDetailsListWidgetShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.OrderDetailsListWidgetClicked.event
                ),
                commonAttributes = TrackingHelper2.buildSnippetLevelTracking(
                    widgetMeta = model.tracking?.widgetMeta,
                    isSnippetLevel = false
                )
            )
        )
    }
}
