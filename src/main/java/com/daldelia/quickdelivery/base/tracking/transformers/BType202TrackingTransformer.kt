/*
 * Produces the tracking payload for a sanitization widget: a single parent entry whose impression
 * and click maps each carry one event name. The widget's tracking meta, without index, fills both
 * the meta map and the common attributes. There are no children or interactions.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType202TrackingTransformer :
    TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {
    /**
     * The data type is bound to snippet items, but the data itself is never read. A null tracking
     * object yields null meta for both helpers.
     */
    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.FESanitizationWidgetShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.FESanitizationWidgetClicked.event
                ),
                commonAttributes = TrackingHelper2.buildExtraMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                )
            )
        )
    }
}
