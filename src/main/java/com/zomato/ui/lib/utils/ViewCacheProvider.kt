package com.zomato.ui.lib.utils

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * A cache of pre-built views of type T: cacheViews builds viewToCacheCount views, clearCache drops them.
 */
interface ViewCacheProvider<T> {

    fun cacheViews(context: WeakReference<Context>, viewToCacheCount: Int, parent: ViewGroup?)

    fun clearCache()
}
