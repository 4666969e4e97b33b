/*
 * Builds a parent-only tracking entry for a cancellation-policy widget from model.tracking's
 * widget meta, without reading the CrystalSnippetItemsData.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.WidgetTrackingHelper
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType233TrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // Only an impression event is set; no clickMap is passed, so this entry carries no click
        // event of its own. The meta is null when model.tracking is null.
        val widgetTrackingData = BaseTrackingData(
            widgetMeta = WidgetTrackingHelper.buildWidgetMeta(model.tracking?.widgetMeta, false),
            impressionMap = hashMapOf("event_name" to AnalyticsEvent.CancellationPolicyWidgetShown.event),
            commonAttributes = WidgetTrackingHelper.buildEntityInteraction(model.tracking?.widgetMeta, false),
        )

        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = widgetTrackingData
        )
    }
}
