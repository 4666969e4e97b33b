package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * A [BaseTypedViewRenderer] that keeps its item view typed as [V].
 */
open class TypedViewHolder<T, V : View> @JvmOverloads constructor(val view: V, dataHolder: DataHolder<T>? = null) :
    BaseTypedViewRenderer<T>(view, dataHolder)
