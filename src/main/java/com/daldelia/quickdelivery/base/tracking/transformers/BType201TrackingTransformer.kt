/*
 * Produces the tracking payload for a delivery partner widget as one parent entry. Its impression
 * and click maps each hold an event name, and the meta map and common attributes come from the
 * tracking meta without index. An interaction map keyed by the call agent enum's name adds a fixed
 * click source.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.CrystalSnippetInteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType201TrackingTransformer : TrackingTransformer<WidgetModel<out CrystalSnippetItemsData>> {
    /**
     * The snippet items data is required by the type, but only the tracking field is read.
     */
    override fun transform(model: WidgetModel<out CrystalSnippetItemsData>): WidgetTrackingMeta {
        // The call agent entry holds only a click source, with no event name of its own. Any event
        // name for it must come from elsewhere.
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.DeliveryPartnerWidgetShown.event
                ),
                clickMap = hashMapOf(
                    "event_name" to AnalyticsEvent.DeliveryPartnerWidgetClicked.event
                ),
                commonAttributes = TrackingHelper2.buildExtraMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
                interactionsMap = hashMapOf(
                    CrystalSnippetInteractionEnum.CALL_AGENT.name to hashMapOf(
                        "click_source" to "call agent"
                    )
                )
            )
        )
    }
}
