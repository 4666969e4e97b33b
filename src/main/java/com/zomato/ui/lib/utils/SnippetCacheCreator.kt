package com.zomato.ui.lib.utils

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * A cache of pre-built snippet views of type T: createViews builds about count views for the context, clear drops them.
 */
interface SnippetCacheCreator<T> {

    fun createViews(context: WeakReference<Context>, count: Int, parent: ViewGroup?)

    fun clear()
}
