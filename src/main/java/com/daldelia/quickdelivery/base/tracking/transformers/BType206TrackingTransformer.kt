/*
 * Builds one parent BaseTrackingData for a widget model. TrackingHelper2 maps the model's widget
 * meta into the widget and common-attribute maps, fixed AnalyticsEvent names fill the impression
 * and click maps, and an interactions map links two CrystalSnippetInteractionEnum entries to a
 * click_source label.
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

/**
 * Stateless; the model's data payload is never read, only its tracking field.
 */
class BType206TrackingTransformer : TrackingTransformer<WidgetModel<CrystalSnippetItemsData>> {
    /**
     * Interaction keys are the enum constants' name strings, so renaming VIEW_ORDER_SUMMARY or
     * CANCEL_ORDER changes the keys any lookup must use. Each key maps to its own one-entry map,
     * e.g. CANCEL_ORDER.name to click_source = "cancel order". Any other interaction has no entry
     * here. A null model.tracking passes null widgetMeta to both helper calls.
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
                            AnalyticsEvent.OrderSummaryButtonWidgetShown.event,
                    ),
                clickMap =
                    hashMapOf(
                        "event_name" to
                            AnalyticsEvent.OrderSummaryButtonWidgetClicked.event,
                    ),
                commonAttributes =
                    TrackingHelper2.getExtraTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
                interactionsMap =
                    hashMapOf(
                        CrystalSnippetInteractionEnum.VIEW_ORDER_SUMMARY.name to
                            hashMapOf(
                                "click_source" to
                                    "view order summary",
                            ),
                        CrystalSnippetInteractionEnum.CANCEL_ORDER.name to
                            hashMapOf(
                                "click_source" to
                                    "cancel order",
                            ),
                    ),
            ),
    )
}
