/*
 * Builds the tracking metadata for a tip widget as one parent BaseTrackingData. It sets fixed
 * impression and click event names and maps two interactions, tip added and tip removed, to their
 * events. Widget meta and common attributes come from the model's tracking widgetMeta. Nothing is
 * read from model.data, so every model gets the same event names.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.CartTipInteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType121TrackingTransformer : TrackingTransformer<WidgetModel<*>> {

    /**
     * Both helper calls get the same widgetMeta, or null when model.tracking is null.
     * isSnippetLevel is false because the data describes the whole widget rather than a snippet
     * inside it.
     */
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {

        // Keys are CartTipInteractionEnum constant names, so an interaction is looked up by that
        // name, and each value holds only an event_name.
        val interactionEventMap = HashMap<String, Map<String, Any?>>()
        interactionEventMap[CartTipInteractionEnum.TIP_ADDED.name] = hashMapOf(
            "event_name" to AnalyticsEvent.TipAdded.event
        )
        interactionEventMap[CartTipInteractionEnum.TIP_REMOVED.name] = hashMapOf(
            "event_name" to AnalyticsEvent.TipRemoved.event
        )

        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildUniversalTrackingData(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.TipWidgetShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.TipWidgetClicked.event
                ),
                commonAttributes = TrackingHelper2.buildSnippetLevelTracking(
                    widgetMeta = (model.tracking)?.widgetMeta,
                    isSnippetLevel = false
                ),
                interactionsMap = interactionEventMap
            )
        )
    }
}
