package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * A [BaseTypedViewRenderer] holder under this name: binding goes to the data holder.
 */
open class UniversalViewHolder<T> @JvmOverloads constructor(itemView: View, dataHolder: DataHolder<T>? = null) :
    BaseTypedViewRenderer<T>(itemView, dataHolder)
