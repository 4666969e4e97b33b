package com.zomato.ui.lib.utils

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * A pool of pre-built views of type T. prefill builds the given number of views for the context;
 * clear empties the pool.
 */
interface ViewCacher<T> {

    fun prefill(context: WeakReference<Context?>, times: Int, parent: ViewGroup?)

    fun clear()
}
