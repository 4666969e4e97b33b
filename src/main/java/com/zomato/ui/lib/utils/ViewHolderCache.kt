package com.zomato.ui.lib.utils

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * A cache of pre-built view holders of type T: prefill builds count holders for the context, clear drops them.
 */
interface ViewHolderCache<T> {

    fun prefill(context: WeakReference<Context>, count: Int, parent: ViewGroup?)

    fun clear()
}
