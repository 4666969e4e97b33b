/*
 * Hooks that a renderer factory calls back into: fetching the item at a position, and building the
 * renderer used when no registered renderer matches.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter.factory.base

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

interface ViewTypeManagerCallback<ITEM : UniversalRvData> {
	fun getItemAtPosition(position: Int): ITEM
	fun createFallbackRenderer(): ViewRenderer<ITEM, *>
}
