/*
 * Builds parent-level tracking metadata for a trending-searches widget. It pairs search suggestion
 * shown and clicked events and attaches the list of suggestion titles to the impression.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType129Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType129TrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {

        // Holds one entry per trending search, in source order. A null item or null title becomes
        // an empty string, so the list length still matches: titles milk and null give [milk, ""].
        val suggestionValues = ArrayList<String>()
        // model.data must be null or a BType129Data. If data or trendingSearches is null, the list
        // stays empty but is still sent.
        val items = (model.data as BType129Data?)?.trendingSearches
        items?.forEach { item -> suggestionValues.add(item?.title ?: "") }

        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.SearchSuggestionShown.event,
                    "suggestion_value" to suggestionValues
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.SearchSuggestionClicked.event
                )
            )
        )
    }
}
