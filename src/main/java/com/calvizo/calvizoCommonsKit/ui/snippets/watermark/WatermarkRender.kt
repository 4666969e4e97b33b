/*
 * A recycler renderer keyed by WatermarkSnippetData's class; it builds a full-width
 * WatermarkSnippetView for each view holder.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.watermark

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class WatermarkRender : SnippetViewRenderer<WatermarkSnippetData>(WatermarkSnippetData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context;
        val view = WatermarkSnippetView(context);
        // The watermark spans the row width and wraps
        // its height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The view fills both arguments: it is the View that is shown and also the DataHolder that
        // receives WatermarkSnippetData.
        return BaseTypedViewRenderer<WatermarkSnippetData>(view, view);
    }
}
