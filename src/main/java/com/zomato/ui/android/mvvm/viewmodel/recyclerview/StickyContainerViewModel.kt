/*
 * An abstract item view model whose sticky state can be read and set, and which holds an optional
 * Listener with one callback, onStickyChanged.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem

abstract class StickyContainerViewModel<ITEM : RecyclerViewItem>(@JvmField val listener: Listener?) : ItemViewDataModel<ITEM>() {
    abstract fun isSticky(): Boolean
    abstract fun setSticky(shouldStick: Boolean)

    interface Listener {
        fun onStickyChanged()
    }
}
