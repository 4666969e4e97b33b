package com.zomato.ui.atomiclib.utils.rv.adapter.factory

import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.RendererFactory
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.base.ViewTypeManagerCallback
import com.zomato.ui.atomiclib.utils.rv.adapter.factory.managers.PooledViewTypeManager
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The pooled manager keys view types by item class name, so the ids stay the same in every
 * adapter and a shared RecycledViewPool can serve them all.
 */
fun <ITEM : UniversalRvData> ViewTypeManagerProvider.Companion.getViewTypeManagerForUrlPoolingSupport(
    callback: ViewTypeManagerCallback<ITEM>
): RendererFactory<ITEM> = PooledViewTypeManager(callback)
