/*
 * Uses the hash code of each item class name as its view type and keeps renderers in a map keyed
 * by that value, so a class gets the same view type whatever order the renderers were registered
 * in. Unregistered classes log an exception and map to Int.MIN_VALUE. getRenderer falls back to
 * the callback's renderer for that value or for any other key missing from the map.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter.factory.managers

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.RendererFactory
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.ViewTypeManagerCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class PooledViewTypeManager<ITEM : UniversalRvData>(callback: ViewTypeManagerCallback<ITEM>) : 
		RendererFactory<ITEM>(callback) {

	private val viewCallback = callback

	// View types are the hash codes of the item class names
	private val renderersByType = LinkedHashMap<Int, ViewRenderer<ITEM, RecyclerView.ViewHolder>>()

	override fun getViewType(clazz: Class<out ITEM>): Int {
		val viewType = clazz.name.hashCode()
		if(renderersByType.containsKey(viewType).not()) {
			val e = RuntimeException("ViewRenderer not registered for this type: ${clazz.name}")
			AtomicLibGlobals.logException(e)
			return Int.MIN_VALUE
		}
		return viewType
	}
	
	@Suppress("UNCHECKED_CAST")
	override fun getRenderer(viewType: Int): ViewRenderer<ITEM, RecyclerView.ViewHolder> {
		// A missing key never throws here; any unknown view type, not only the sentinel, gets the
		// fallback renderer.
		var renderer = renderersByType[viewType]
		if (renderer == null) {
			val message = "No View Rendered for this View Type: $viewType"
			AtomicLibGlobals.logMessage(message)
			val e = RuntimeException(message)
			AtomicLibGlobals.logException(e)
			renderer = viewCallback.createFallbackRenderer() as ViewRenderer<ITEM, RecyclerView.ViewHolder>
		}
		return renderer
	}

	override fun registerRenderer(renderer: ViewRenderer<ITEM, RecyclerView.ViewHolder>) {
		// Keys on the hash of the class name, the same rule getViewType uses, so a class's view
		// type finds the renderer registered for it.
		val viewType = renderer.type.name.hashCode()
		// Registering the same key twice throws instead of replacing the existing entry.
		if (renderersByType.containsKey(viewType)) {
			throw RuntimeException("ViewRenderer already registered for this type: ${renderer.type}")
		}
		renderersByType[viewType] = renderer
	}

	companion object
}
