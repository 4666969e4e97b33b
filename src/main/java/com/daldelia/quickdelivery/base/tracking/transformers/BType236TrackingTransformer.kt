/*
 * Builds a parent-only tracking entry for a promotion banner widget, with shown and clicked events
 * and meta from model.tracking; the model's data is not read.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.WidgetTrackingHelper
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType236TrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // Each call creates fresh event maps, so no map is shared between widgets; the meta passed
        // to both helpers is null when model.tracking is null.
        val widgetTrackingData = BaseTrackingData(
            widgetMeta = WidgetTrackingHelper.buildWidgetMeta(model.tracking?.widgetMeta, false),
            impressionMap = hashMapOf("event_name" to AnalyticsEvent.PromotionBannerShown.event),
            clickMap = hashMapOf("event_name" to AnalyticsEvent.PromotionBannerClicked.event),
            commonAttributes = WidgetTrackingHelper.buildEntityInteraction(model.tracking?.widgetMeta, false),
        )

        // The child list is left out, so only the banner's own entry is returned.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = widgetTrackingData
        )
    }
}
