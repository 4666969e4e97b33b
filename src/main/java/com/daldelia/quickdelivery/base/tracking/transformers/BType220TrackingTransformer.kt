/*
 * Builds a parent-only tracking entry for a BType220Data widget, attaching the model's search
 * history to the shown event.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.WidgetTrackingHelper
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType220Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType220TrackingTransformer : TrackingTransformer<WidgetModel<BType220Data>> {

    override fun transform(model: WidgetModel<BType220Data>): WidgetTrackingMeta {
        // suggestion_value is null when model.data is null; this is the only transformer here that
        // passes no commonAttributes.
        val widgetTrackingData = BaseTrackingData(
            widgetMeta = WidgetTrackingHelper.buildWidgetMeta(model.tracking?.widgetMeta, false),
            impressionMap = hashMapOf(
                "event_name" to AnalyticsEvent.SearchSuggestionShown.event,
                "suggestion_value" to model.data?.searchHistory
            ),
            clickMap = hashMapOf(
                "event_name" to AnalyticsEvent.SearchSuggestionClicked.event
            ),
        )

        // No child list is passed, so the result holds the parent entry alone.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = widgetTrackingData,
        )
    }
}
