package com.zomato.ui.lib.utils

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * A cache of pre-built view holders of type T: init inflates about cardCount holders into the parent's layout params, clear drops them.
 */
interface ViewHolderCacheHelper<T> {

    fun init(context: WeakReference<Context?>, cardCount: Int, parent: ViewGroup?)

    fun clear()
}
