package com.zomato.ui.lib.utils

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * A cache of pre-built snippet views of type T. bindView builds about count views for the given
 * context (parent only supplies layout params); release drops every cached view so the context can
 * be collected.
 */
interface ContextViewCallback<T> {

    fun bindView(context: WeakReference<Context>, count: Int, parentForPesky: ViewGroup?)

    fun release()
}
