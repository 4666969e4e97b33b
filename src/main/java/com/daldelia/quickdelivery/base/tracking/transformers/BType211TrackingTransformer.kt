/*
 * Maps any widget model, regardless of payload type, to tracking metadata with one parent
 * BaseTrackingData. That entry is built from the model's widget meta via TrackingHelper2, plus
 * fixed impression and click event names.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * WidgetModel<*> is enough here since the payload is never read.
 */
class BType211TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    /**
     * Impression and click record OrderSummaryDetailsShown and OrderSummaryDetailsClicked under
     * event_name, in maps built new on each call. With a null model.tracking, both helper calls
     * get null widgetMeta and isForProductInsideWidget false.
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
                            AnalyticsEvent.OrderSummaryDetailsShown.event,
                    ),
                clickMap =
                    hashMapOf(
                        "event_name" to
                            AnalyticsEvent.OrderSummaryDetailsClicked.event,
                    ),
                commonAttributes =
                    TrackingHelper2.getExtraTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
            ),
    )
}
