/*
 * Assigns view types by registration order: each renderer's type is appended to one list and the
 * renderer to another, so the renderer registered nth gets view type n. Looking up an unregistered
 * class logs an exception and returns Int.MIN_VALUE, and getRenderer turns that value into the
 * callback's fallback renderer.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter.factory.managers

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.RendererFactory
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.ViewTypeManagerCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import java.lang.reflect.Type

class DefaultViewTypeManager<ITEM : UniversalRvData>(callback: ViewTypeManagerCallback<ITEM>) : 
		RendererFactory<ITEM>(callback) {

	private val viewCallback = callback
	// View types are the registration indices in these parallel lists
	private val renderers = ArrayList<ViewRenderer<ITEM, RecyclerView.ViewHolder>>()
	private val types = ArrayList<Type>()

	override fun getViewType(clazz: Class<out ITEM>): Int {
		// indexOf compares against the stored renderer types; for example, with A then B
		// registered, B's class yields 1.
		val viewType = types.indexOf(clazz)
		if(viewType == -1) {
			val e = RuntimeException("ViewRenderer not registered for this type: ${clazz.name}")
			AtomicLibGlobals.logException(e)
			return Int.MIN_VALUE
		}
		return viewType
	}
	
	@Suppress("UNCHECKED_CAST")
	override fun getRenderer(viewType: Int): ViewRenderer<ITEM, RecyclerView.ViewHolder> {
		// Only this value reaches the fallback; any other view type outside 0 until renderers.size
		// makes the list access throw.
		return if(viewType == Int.MIN_VALUE) {
			val message = "No View Rendered for this View Type: $viewType"
			AtomicLibGlobals.logMessage(message)
			val e = RuntimeException(message)
			AtomicLibGlobals.logException(e)
			viewCallback.createFallbackRenderer() as ViewRenderer<ITEM, RecyclerView.ViewHolder>
		} else {
			renderers[viewType]
		}
	}

	override fun registerRenderer(renderer: ViewRenderer<ITEM, RecyclerView.ViewHolder>) {
		val type = renderer.type

		// Duplicates throw rather than log, so each type keeps exactly one index.
		if (types.contains(type)) {
			throw RuntimeException("ViewRenderer already registered for this type: ${renderer.type}")
		}
		// Both lists must grow together, or the index in one would no longer match the index in
		// the other.
		types.add(type)
		renderers.add(renderer)
	}

	companion object
}
