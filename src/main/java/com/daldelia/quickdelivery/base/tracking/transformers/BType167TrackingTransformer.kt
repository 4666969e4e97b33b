/*
 * Produces the tracking payload for a coupon card. The card's own content becomes the fields of
 * every event. The companion builder turns the data into a flat parameter map. That map is used
 * once for the impression and once per interaction in a map keyed by interaction enum name. There
 * is no click map and no common attributes, so taps reach tracking only through the four
 * interaction keys. Three of those keys share one clicked event and differ only in their source
 * identifier.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.PromoCardInteractionEnum
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.BType167Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ResourceUtils

class BType167TrackingTransformer : TrackingTransformer<WidgetModel<*>> {
    companion object {
        /**
         * Returns a fresh map on each call, so the impression and each interaction own separate
         * copies. A field missing from the data becomes a null value under its key, and the key is
         * never dropped.
         */
        fun buildEventParams(
            model: WidgetModel<*>,
            eventName: String?,
            eventSourceIdentifier: String?
        ): HashMap<String, Any?> {
            // A null data gives null for every coupon field. Data of any other non-null type makes
            // this cast throw a ClassCastException.
            val data = model.data as BType167Data?
            return hashMapOf(
                "event_name" to eventName,
                "event_source_identifier" to eventSourceIdentifier,
                "coupon_code" to data?.promoCode?.text,
                "is_coupon_applicable" to data?.applicableState,
                "reason" to data?.subtitle?.text,
                "message" to data?.bottomContainer?.title,
                "button_text" to data?.buttonData?.text,
            )
        }
    }

    /**
     * The impression map uses a null source identifier, since no button is involved in a view.
     */
    override fun transform(model: WidgetModel<*>): WidgetTrackingMeta {
        return WidgetTrackingMeta(
            parentWidgetTrackingMeta = BaseTrackingData(
                widgetMeta = TrackingHelper2.buildMetaMap(
                    meta = model.tracking?.widgetMeta,
                    includeIndex = false
                ),
                impressionMap = buildEventParams(
                    model,
                    AnalyticsEvent.CouponShown.event,
                    null
                ),
                clickMap = null,
                commonAttributes = null,
                interactionsMap = hashMapOf<String, HashMap<String, Any?>>().apply {
                    // The apply, show details and hide details taps share the clicked event. Their
                    // button label, read from string resources when transform runs, is what tells
                    // them apart.
                    this[PromoCardInteractionEnum.COUPON_APPLY_CLICKED.name] = buildEventParams(
                        model,
                        AnalyticsEvent.CouponClicked.event,
                        ResourceUtils.getString(R.string.qd_apply_button)
                    )
                    this[PromoCardInteractionEnum.COUPON_SHOW_DETAILS.name] = buildEventParams(
                        model,
                        AnalyticsEvent.CouponClicked.event,
                        ResourceUtils.getString(R.string.qd_view_details_promo)
                    )
                    this[PromoCardInteractionEnum.COUPON_HIDE_DETAILS.name] = buildEventParams(
                        model,
                        AnalyticsEvent.CouponClicked.event,
                        ResourceUtils.getString(R.string.qd_hide_details_promo)
                    )
                    // A copy has its own event and no button label, so its source identifier is
                    // null.
                    this[PromoCardInteractionEnum.COUPON_COPIED.name] = buildEventParams(
                        model,
                        AnalyticsEvent.CouponCopied.event,
                        null
                    )
                }
            )
        )
    }
}
