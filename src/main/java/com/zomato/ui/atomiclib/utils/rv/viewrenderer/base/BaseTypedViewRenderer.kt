package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Holder whose binding goes to a [DataHolder] (usually the item view itself, passed twice).
 */
open class BaseTypedViewRenderer<T> @JvmOverloads constructor(
    itemView: View,
    dataHolder: DataHolder<T>? = null
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Without a data holder given, the item view binds itself when it is one.
     */
    @Suppress("UNCHECKED_CAST")
    val dataHolder: DataHolder<T>? = dataHolder ?: itemView as? DataHolder<T>

    /**
     * Width of the recycler view this holder is shown in; null when not known. The adapter resets
     * it before each full bind.
     */
    private var rvWidth: Int? = null

    fun setRecyclerViewWidth(width: Int?) {
        rvWidth = width
    }

    fun getRecyclerViewWidth(): Int? = rvWidth

    /**
     * Hands the item to the data holder; does nothing without one.
     */
    open fun setData(data: T?) {
        dataHolder?.setData(data)
    }

    open class BaseTypedRendererWrapper<T>(itemView: View, dataHolder: DataHolder<T>? = null) :
        BaseTypedViewRenderer<T>(itemView, dataHolder)
}
