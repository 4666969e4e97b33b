package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.WindowAttachListener

/**
 * A [BaseTypedViewRenderer] that also forwards window attach and detach to [windowAttachListener]
 * (usually the item view, passed for all three roles).
 */
open class TripleHolderViewRenderer<T> @JvmOverloads constructor(
    itemView: View,
    dataHolder: DataHolder<T>? = null,
    val windowAttachListener: WindowAttachListener? = null
) : BaseTypedViewRenderer<T>(itemView, dataHolder), WindowAttachListener {

    override fun onAttachToWindow() {
        windowAttachListener?.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        windowAttachListener?.onDetachFromWindow()
    }
}
