package com.calvizo.calvizoCommonsKit.base.tracking.helpers

import com.calvizo.calvizoCommonsKit.models.WidgetMeta

/**
 * Widget-level maps for tracking entries, read from the widget meta the server sent.
 */
object WidgetTrackingHelper {

    /**
     * The meta's own fields; the index only for an item inside a widget.
     */
    @JvmStatic
    fun buildWidgetMeta(widgetMeta: WidgetMeta?, isForProductInsideWidget: Boolean): HashMap<String, Any> =
        TrackingHelper2.getCommonTrackingMap(widgetMeta, isForProductInsideWidget)

    /**
     * The custom data of the meta, sent with the widget's interactions.
     */
    @JvmStatic
    fun buildEntityInteraction(widgetMeta: WidgetMeta?, isForProductInsideWidget: Boolean): HashMap<String, Any> =
        TrackingHelper2.getExtraTrackingMap(widgetMeta, isForProductInsideWidget)

    @JvmStatic
    fun getImpressionData(widgetMeta: WidgetMeta?, isForProductInsideWidget: Boolean): HashMap<String, Any> =
        TrackingHelper2.getWidgetTrackingData(widgetMeta, isForProductInsideWidget)

    @JvmStatic
    fun getClickData(widgetMeta: WidgetMeta?, isForProductInsideWidget: Boolean): HashMap<String, Any> =
        TrackingHelper2.getWidgetTrackingData(widgetMeta, isForProductInsideWidget)
}
