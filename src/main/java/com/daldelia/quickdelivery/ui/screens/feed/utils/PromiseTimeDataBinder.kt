/*
 * Fills the promise time snippets already in an adapter's list with the title and subtitle of a
 * BType144Data widget, then refreshes each changed row. attachAdapter scans the whole item list
 * and passes every promise time snippet, with its index, to attachData, which acts only when
 * widget data is present. The adapter must therefore already hold its items when attachAdapter is
 * called.
 */
package com.daldelia.quickdelivery.ui.screens.feed.utils

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetDataTypePromiseTime
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.PromiseTimeSnippetUtils
import com.daldelia.quickdelivery.ui.widgets.BType144Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

class PromiseTimeDataBinder(val widgetModel: WidgetModel<out BaseWidgetData>?) : AdapterAttachable {
    override fun attachAdapter(adapter: UniversalAdapter) {
        // Null entries are skipped. If widgetModel is null or its data is not BType144Data, the
        // safe cast yields null and attachData leaves the snippet unchanged.
        adapter.itemList.forEachIndexed { index, universalRvData ->
            universalRvData?.let { data ->
                if (data is ImageTextSnippetDataTypePromiseTime) {
                    attachData((widgetModel?.data as? BType144Data), data, adapter, index)
                }
            }
        }
    }

    companion object {
        // Copies the widget's title and subtitle into the promise time snippet and refreshes its row.
        fun attachData(
            widgetData: BType144Data?,
            snippetData: ImageTextSnippetDataTypePromiseTime,
            adapter: UniversalAdapter,
            index: Int
        ) {
            if (widgetData != null) {
                snippetData.titleData = PromiseTimeSnippetUtils.buildTitleData(widgetData.title, widgetData.titleColor, snippetData)
                snippetData.subtitleData = PromiseTimeSnippetUtils.buildSubtitleData(widgetData.subtitle, snippetData)
                // Runs after both fields are set, so the row is rebound once with title and
                // subtitle together. Nothing is notified when widgetData is null.
                adapter.notifyItemChanged(index)
            }
        }
    }
}
