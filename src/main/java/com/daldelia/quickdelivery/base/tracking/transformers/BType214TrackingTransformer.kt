/*
 * Builds tracking metadata for a widget model of any payload type as one parent BaseTrackingData.
 * Its widget and common-attribute maps come from TrackingHelper2 and the model's widget meta, and
 * its impression and click maps name fixed AnalyticsEvent values.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * Typed on WidgetModel<*> because only model.tracking is read.
 */
class BType214TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    /**
     * The cart-page cancellation policy shown and clicked events go under event_name. A null
     * model.tracking passes null widgetMeta to both helpers, with isForProductInsideWidget false.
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
                            AnalyticsEvent.CartPageCancellationPolicyShown.event,
                    ),
                clickMap =
                    hashMapOf(
                        "event_name" to
                            AnalyticsEvent.CartPageCancellationPolicyClicked.event,
                    ),
                commonAttributes =
                    TrackingHelper2.getExtraTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
            ),
    )
}
