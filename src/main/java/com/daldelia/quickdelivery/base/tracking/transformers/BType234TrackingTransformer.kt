/*
 * Builds a parent-only tracking entry for a tip widget. Besides the shown and clicked events, it
 * adds an interactions map for tip changes; the CrystalSnippetItemsData itself is never read.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.WidgetTrackingHelper
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.BType121InteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType234TrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {

    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // The keys are the declared names of TIP_ADDED and TIP_REMOVED, each mapped to its own
        // event; renaming either constant changes its key, and any other interaction gets no entry
        // from this map.
        val widgetInteraction = hashMapOf<String, Map<String, Any?>>(
            BType121InteractionEnum.TIP_ADDED.name to hashMapOf(
                "event_name" to AnalyticsEvent.TipAdded.event
            ),
            BType121InteractionEnum.TIP_REMOVED.name to hashMapOf(
                "event_name" to AnalyticsEvent.TipRemoved.event
            )
        )
        // Both helpers get model.tracking's possibly null widget meta with false, in the same way
        // as the other parent entries in these transformers.
        val widgetTrackingData = BaseTrackingData(
            widgetMeta = WidgetTrackingHelper.buildWidgetMeta(model.tracking?.widgetMeta, false),
            impressionMap = hashMapOf(
                "event_name" to AnalyticsEvent.TipWidgetShown.event
            ),
            clickMap = hashMapOf(
                "event_name" to AnalyticsEvent.TipWidgetClicked.event
            ),
            commonAttributes = WidgetTrackingHelper.buildEntityInteraction(model.tracking?.widgetMeta, false),
            interactionsMap = widgetInteraction
        )

        // No child list is passed; this widget is tracked as one entry.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = widgetTrackingData,
        )
    }
}
