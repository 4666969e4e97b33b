/*
 * Produces the tracking payload for an order status widget. It returns one parent entry and no
 * child entries. The impression and click maps each hold only an event name. The widget's tracking
 * meta goes to both helper calls with the index left out, once for the meta map and once for the
 * common attributes.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType160TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    /**
     * The model's data is never read, so a model of any data type is accepted. When tracking is
     * null, the safe calls hand null meta to both helper calls rather than failing here.
     */
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
                impressionMap = hashMapOf("event_name" to AnalyticsEvent.OrderStatusShown.event),
                clickMap = hashMapOf("event_name" to AnalyticsEvent.OrderStatusClicked.event),
                commonAttributes = TrackingHelper2.buildExtraMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                )
            )
        )
    }
}
