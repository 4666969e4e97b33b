/*
 * Produces the tracking payload for a coupon widget. Impression and removal are always tracked. A
 * click map exists only in one state of the data. The tracking meta is run through both helpers
 * without index, and the removal event is reached through the interaction map under the removed
 * enum's name.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.PromoCardInteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType168Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

class BType168TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
                impressionMap = hashMapOf(
                    "event_name" to AnalyticsEvent.CouponWidgetShown.event
                ),
                // Click tracking only applies while the coupon widget is in the "select" state
                clickMap = (model.data as BType168Data?)
                    ?.takeIf { it.state?.equals("select") == true }?.let {
                        // This runs only when data is present and its state equals "select"
                        // exactly. A null state or null data, or a state such as "Select", leaves
                        // the click map null. Data of another non-null type makes the cast throw.
                        hashMapOf(
                            "event_name" to AnalyticsEvent.CouponWidgetClicked.event
                        )
                    },
                commonAttributes = TrackingHelper2.buildExtraMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
                interactionsMap = hashMapOf<String, HashMap<String, String>>().apply {
                    // Removal carries only an event name and is added whatever the state.
                    this[PromoCardInteractionEnum.COUPON_REMOVED.name] = hashMapOf(
                        "event_name" to AnalyticsEvent.CouponRemoved.event
                    )
                },
            )
        )
    }
}
