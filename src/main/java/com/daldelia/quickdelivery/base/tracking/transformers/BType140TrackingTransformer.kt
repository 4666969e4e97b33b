/*
 * Builds parent-level tracking metadata for a widget that reports search suggestion shown and
 * clicked events. Widget meta and common attributes come from the model's tracking widgetMeta.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType140TrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    /**
     * Uses the same event names as BType129TrackingTransformer but reads nothing from model.data,
     * so the impression carries no suggestion_value list. A null model.tracking passes null
     * widgetMeta to both helpers.
     */
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.SearchSuggestionShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.SearchSuggestionClicked.event
                ),
                commonAttributes = TrackingHelper2.buildSnippetLevelTracking(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                )
            )
        )
    }
}
