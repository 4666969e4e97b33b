/*
 * Wraps the child widgets in model.objects into one horizontal carousel row. Each child's
 * layoutConfig is rewritten in place and then rendered by BType64ZType13Transformer, so the
 * rewrite must come first because that card reads visibleCards, width, height and aspectRatio from
 * it. A null or empty objects list still yields the carousel, with no items.
 */
package com.daldelia.quickdelivery.ui.transformers

import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.daldelia.quickdelivery.ui.WidgetTransformer
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BType66ZTypeHorizontal13Transformer : WidgetTransformer {

    override fun transform(model: WidgetModel<*>): List<UniversalRvData> {
        val list = ArrayList<UniversalRvData>()
        // Each card takes its size from the first card; the visible count falls back to the parent's
        model.objects?.forEach { widgetData ->
            widgetData.layoutConfig?.visibleCards = widgetData.layoutConfig?.visibleCards
                ?: model.layoutConfig?.visibleCards
            // Children without a layoutConfig are skipped by the safe calls. The first child
            // copies from itself and stays unchanged, while a first-child width of 300 turns a
            // later child's 150 into 300.
            widgetData.layoutConfig?.width =
                (ListUtils.getItemSafely(0, model.objects) as WidgetModel<*>?)?.layoutConfig?.width
                    ?: widgetData.layoutConfig?.width
            widgetData.layoutConfig?.height =
                (ListUtils.getItemSafely(0, model.objects) as WidgetModel<*>?)?.layoutConfig?.height
                    ?: widgetData.layoutConfig?.height
            widgetData.layoutConfig?.aspectRatio =
                (ListUtils.getItemSafely(0, model.objects) as WidgetModel<*>?)?.layoutConfig?.aspectRatio
                    ?: widgetData.layoutConfig?.aspectRatio
            list.addAll(BType64ZType13Transformer().transform(widgetData))
        }

        val listWithBg = arrayListOf<UniversalRvData>()
        listWithBg.add(
            HorizontalRvData(
                horizontalListItems = list,
                listType = "carousel",
                bgColor = model.layoutConfig?.bgColor?.let {
                    // The background colour is parsed only when the parent config sets one,
                    // otherwise bgColor stays null.
                    ColorResolver.parseColor(it)
                }
            )
        )
        return listWithBg
    }
}
