/*
 * Builds a parent-only tracking entry for a cancel-order timer widget, with shown and clicked
 * events and meta from model.tracking; the model's data is not read.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.WidgetTrackingHelper
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType235TrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // buildWidgetMeta and buildEntityInteraction get the same meta, which is null when
        // model.tracking is null, each with false.
        val widgetTrackingData = BaseTrackingData(
            widgetMeta = WidgetTrackingHelper.buildWidgetMeta(model.tracking?.widgetMeta, false),
            impressionMap = hashMapOf("event_name" to AnalyticsEvent.CancelOrderTimerWidgetShown.event),
            clickMap = hashMapOf(
                "event_name" to AnalyticsEvent.CancelOrderTimerWidgetClicked.event
            ),
            commonAttributes = WidgetTrackingHelper.buildEntityInteraction(model.tracking?.widgetMeta, false),
        )

        // No children are returned, only this parent entry.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = widgetTrackingData
        )
    }
}
