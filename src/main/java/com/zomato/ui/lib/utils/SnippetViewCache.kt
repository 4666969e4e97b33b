package com.zomato.ui.lib.utils

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * A cache of pre-built snippet cards of type T: createCards builds a pool of poolSize cards, clearCache drops them.
 */
interface SnippetViewCache<T> {

    fun createCards(context: WeakReference<Context>, poolSize: Int, optionalParent: ViewGroup?)

    fun clearCache()
}
