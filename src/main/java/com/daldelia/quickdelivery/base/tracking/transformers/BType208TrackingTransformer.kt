/*
 * Creates tracking metadata for any widget model, whatever its data type, as one parent
 * BaseTrackingData. The widget and common-attribute maps come from TrackingHelper2 applied to the
 * model's widget meta, and the impression and click maps each hold one AnalyticsEvent name.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * Typed on WidgetModel<*> because only model.tracking is used, so the payload type does not
 * matter.
 */
class BType208TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    /**
     * Event names use the order-summary shown/clicked pair under event_name. A null model.tracking
     * gives null widgetMeta to both helpers.
     */
    override fun transform(model: WidgetModel<*>) = WidgetTrackingMeta(
        parentWidgetTrackingMeta =
            BaseTrackingData(
                widgetMeta =
                    TrackingHelper2.getCommonTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
                impressionMap =
                    hashMapOf(
                        "event_name" to
                            AnalyticsEvent.OrderSummaryWidgetShown.event,
                    ),
                clickMap =
                    hashMapOf(
                        "event_name" to
                            AnalyticsEvent.OrderSummaryWidgetClicked.event,
                    ),
                commonAttributes =
                    TrackingHelper2.getExtraTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
            ),
    )
}
