package com.daldelia.quickdelivery.base.tracking

import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta

/**
 * Builds the tracking meta of one widget type: the widget's own entry and, where the widget holds
 * items, one entry per item.
 */
interface TrackingTransformer<T> {
    fun transform(model: T): WidgetTrackingMeta?
}
