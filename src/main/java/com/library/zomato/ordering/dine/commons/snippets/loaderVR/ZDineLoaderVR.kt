/*
 * Creates the view holder for ZDineLoaderData rows by wrapping a new DineLoaderView in a
 * BaseTypedViewRenderer.
 */
package com.library.zomato.ordering.dine.commons.snippets.loaderVR

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TabItemsHolder

class ZDineLoaderVR : TabItemsHolder<ZDineLoaderData>(ZDineLoaderData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = DineLoaderView(parent.context)
        // The row fills the full width; the wrap-content height is replaced once setData applies
        // the item's height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer<ZDineLoaderData>(view)
    }
}
