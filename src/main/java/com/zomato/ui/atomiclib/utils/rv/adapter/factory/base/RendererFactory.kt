/*
 * Base for mapping item classes to integer view types and view types to renderers. The callback is
 * kept so that subclasses can build a fallback renderer when a lookup fails.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter.factory.base

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

abstract class RendererFactory<ITEM : UniversalRvData>(val callback: ViewTypeManagerCallback<ITEM>) {
	abstract fun getViewType(clazz: Class<out ITEM>) : Int
	abstract fun getRenderer(viewType: Int): ViewRenderer<ITEM, RecyclerView.ViewHolder>
	abstract fun registerRenderer(renderer: ViewRenderer<ITEM, RecyclerView.ViewHolder>)
	/**
	 * Forwards straight to registerRenderer.
	 */
	fun addRenderer(renderer: ViewRenderer<ITEM, RecyclerView.ViewHolder>) = registerRenderer(renderer)
}
