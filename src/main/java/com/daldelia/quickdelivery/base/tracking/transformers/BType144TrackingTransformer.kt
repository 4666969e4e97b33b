/*
 * Builds parent-level tracking metadata for a widget that reports promise time shown and clicked
 * events. Widget meta and common attributes are filled from the model's tracking widgetMeta.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType144TrackingTransformer: TrackingTransformer<WidgetModel<*>> {

    /**
     * Only model.tracking is read. Each helper gets its widgetMeta, or null when tracking is
     * absent, with isSnippetLevel false since the data belongs to the whole widget. No
     * interactionsMap is set, so only impressions and clicks are described.
     */
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.PromiseTimeShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.PromiseTimeClicked.event
                ),
                commonAttributes = TrackingHelper2.buildSnippetLevelTracking(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                )
            )
        )
    }
}
