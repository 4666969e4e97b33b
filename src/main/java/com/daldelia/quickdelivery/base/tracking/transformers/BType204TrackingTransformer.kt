/*
 * Turns a widget model into tracking metadata holding one parent BaseTrackingData, whose widget
 * and common-attribute maps TrackingHelper2 builds from the model's widget meta.
 */
package com.daldelia.quickdelivery.base.tracking.transformers

import com.calvizo.calvizoCommonsKit.base.data.CrystalSnippetItemsData
import com.calvizo.calvizoCommonsKit.base.data.WidgetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.daldelia.blinkitanalytics.base.BaseTrackingData
import com.daldelia.quickdelivery.base.tracking.TrackingTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

/**
 * Holds no state; only model.tracking is read, never model.data.
 */
class BType204TrackingTransformer : TrackingTransformer<WidgetModel<CrystalSnippetItemsData>> {
    /**
     * Impression and click maps stay empty, so neither carries an event name. A null
     * model.tracking makes the safe call pass null as widgetMeta to both helper calls.
     */
    override fun transform(model: WidgetModel<CrystalSnippetItemsData>) = WidgetTrackingMeta(
        parentWidgetTrackingMeta =
            BaseTrackingData(
                widgetMeta =
                    TrackingHelper2.getCommonTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
                impressionMap = hashMapOf(),
                clickMap = hashMapOf(),
                commonAttributes =
                    TrackingHelper2.getExtraTrackingMap(
                        widgetMeta = model.tracking?.widgetMeta,
                        isForProductInsideWidget = false,
                    ),
            ),
    )
}
