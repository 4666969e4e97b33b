/*
 * Builds parent-level tracking metadata for a search bar widget with fixed shown and clicked event
 * names.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType136TrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    /**
     * Only model.tracking is read and model.data is ignored, so results differ between models only
     * through their widgetMeta. Both helper calls receive that widgetMeta, or null if tracking is
     * null, with isSnippetLevel false. No interactionsMap is set.
     */
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.SearchBarShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.SearchBarClicked.event
                ),
                commonAttributes = TrackingHelper2.buildSnippetLevelTracking(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                )
            )
        )
    }
}
