/*
 * Converts a widget model into tracking metadata with one parent BaseTrackingData. It combines
 * helper-built widget and common-attribute maps from the model's widget meta with fixed impression
 * and click event names.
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
 * Stateless; only model.tracking is read, never model.data, so the CrystalSnippetItemsData type
 * argument only narrows which models it accepts.
 */
class BType209TrackingTransformer : TrackingTransformer<WidgetModel<CrystalSnippetItemsData>> {
    /**
     * Impression logs ChatSupportHeaderWidgetShown and click logs ChatSupportHeaderWidgetClicked,
     * each under the event_name key. Both helpers get false for isForProductInsideWidget, and they
     * get null widgetMeta when model.tracking is null.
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
                            AnalyticsEvent.ChatSupportHeaderWidgetShown.event,
                    ),
                clickMap =
                    hashMapOf(
                        "event_name" to
                            AnalyticsEvent.ChatSupportHeaderWidgetClicked.event,
                    ),
                commonAttributes =
                    TrackingHelper2.getExtraTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
            ),
    )

}
