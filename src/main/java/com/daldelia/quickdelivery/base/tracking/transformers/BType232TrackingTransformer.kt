/*
 * Builds a parent-only tracking entry for a user-questions widget; it reads only model.tracking,
 * which is why it accepts a WidgetModel of any data type.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.WidgetTrackingHelper
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType232TrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        // The meta is null when model.tracking is null; the same meta, with false, feeds both
        // buildWidgetMeta and buildEntityInteraction.
        val widgetTrackingData = BaseTrackingData(
            widgetMeta = WidgetTrackingHelper.buildWidgetMeta(model.tracking?.widgetMeta, false),
            impressionMap = hashMapOf(
                "event_name" to AnalyticsEvent.UserQuestionsWidgetShown.event
            ),
            clickMap = hashMapOf(
                "event_name" to AnalyticsEvent.UserQuestionsWidgetClicked.event
            ),
            commonAttributes = WidgetTrackingHelper.buildEntityInteraction(model.tracking?.widgetMeta, false),
        )

        // No child list is passed, so the result carries the parent entry alone.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = widgetTrackingData,
        )
    }
}
