/*
 * Builds parent-level tracking metadata for an out-of-stock widget. It sets a fixed impression
 * event and no click map. It also defines two interactions, close button and view similar, which
 * report the same clicked event and differ only in an event_source_identifier string taken from
 * resources.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.ImageWithTextInteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ResourceUtils

class BType150TrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {

        val interactionEventMap = HashMap<String, Map<String, Any?>>()
        // The identifier string is resolved through ResourceUtils.getString on every transform
        // call, so changing that string resource changes the tracked value.
        interactionEventMap[ImageWithTextInteractionEnum.CLOSE_BUTTON.name] = hashMapOf(
            "event_name" to AnalyticsEvent.OutOfStockWidgetClicked.event,
            "event_source_identifier" to ResourceUtils.getString(
                R.string.qd_oos_close_event
            )
        )

        interactionEventMap[ImageWithTextInteractionEnum.VIEW_SIMILAR.name] = hashMapOf(
            "event_name" to AnalyticsEvent.OutOfStockWidgetClicked.event,
            "event_source_identifier" to ResourceUtils.getString(
                R.string.qd_oos_view_similar_event
            )
        )

        // clickMap is passed as null, so here taps are described only through the two interactions
        // keyed by ImageWithTextInteractionEnum names. Widget meta and common attributes still
        // come from model.tracking?.widgetMeta with isSnippetLevel false.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.OutOfStockWidget.event
                ),
                clickMap = null,
                commonAttributes = TrackingHelper2.buildSnippetLevelTracking(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                interactionsMap = interactionEventMap
            )
        )
    }
}
