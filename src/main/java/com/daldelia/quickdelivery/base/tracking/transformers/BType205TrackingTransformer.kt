/*
 * Maps a widget model to tracking metadata with a single parent BaseTrackingData. TrackingHelper2
 * derives the widget and common-attribute maps from the model's widget meta, and fixed event names
 * from AnalyticsEvent fill the impression and click maps.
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
 * Stateless; reads only model.tracking, never the data payload.
 */
class BType205TrackingTransformer : TrackingTransformer<WidgetModel<CrystalSnippetItemsData>> {
    /**
     * The impression and click maps are new on each call, so changing one result leaves the others
     * untouched. Shown and clicked use the header-states event pair under the same event_name key,
     * and a null model.tracking sends null widgetMeta to both helpers.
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
                            AnalyticsEvent.HeaderStatesWidgetShown.event,
                    ),
                clickMap =
                    hashMapOf(
                        "event_name" to
                            AnalyticsEvent.HeaderStatesWidgetClicked.event,
                    ),
                commonAttributes =
                    TrackingHelper2.getExtraTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
            ),
    )
}
