package com.zomato.ui.atomiclib.utils.rv.adapter.factory.base

import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface ViewTypeManagerCallback<ITEM : UniversalRvData> {
	fun getItemAtPosition(position: Int): ITEM
	/**
	 * Both managers cast this result to ViewRenderer, so it must be one.
	 */
	fun getDefaultRendererProvider(): BaseAdapter.FallbackViewRenderer
}
