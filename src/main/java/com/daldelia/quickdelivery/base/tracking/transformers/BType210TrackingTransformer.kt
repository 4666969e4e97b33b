/*
 * Derives a widget model's tracking metadata as one parent BaseTrackingData. TrackingHelper2 turns
 * the model's widget meta into the widget and common-attribute maps, while the impression and
 * click maps carry fixed AnalyticsEvent names.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * Keeps no state and reads only model.tracking, never the payload.
 */
class BType210TrackingTransformer : TrackingTransformer<WidgetModel<CrystalSnippetItemsData>> {
    /**
     * The chat-support shown and clicked events fill event_name in the impression and click maps,
     * and these maps are built new on each call. A null model.tracking passes null widgetMeta to
     * both helpers.
     */
    override fun transform(model: WidgetModel<CrystalSnippetItemsData>) = WidgetTrackingMeta(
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
                            AnalyticsEvent.ChatSupportWidgetShown.event,
                    ),
                clickMap =
                    hashMapOf(
                        "event_name" to
                            AnalyticsEvent.ChatSupportWidgetClicked.event,
                    ),
                commonAttributes =
                    TrackingHelper2.getExtraTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
            ),
    )
}
