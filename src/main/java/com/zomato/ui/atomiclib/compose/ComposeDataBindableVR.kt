/*
 * Lets a RecyclerView draw items of one data class with a composable. Each new view holder gets a
 * fresh ComposeView, and ComposeDataBinder sets its content when an item is bound. The constructor
 * is private, so instances come from Factory.
 */
package com.zomato.ui.atomiclib.compose

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/**
 * Renders items in the RecyclerView using compose.
 */
class ComposeDataBindableVR<DATA : UniversalRvData, T> private constructor(
    modelClass: Class<out DATA>,
    val renderer: @Composable (DATA, T) -> Unit,
    val extra: T) : BaseViewRenderer<DATA>(modelClass) {
    /**
     * The unchecked cast lets one binder type serve every renderer, but the stored composable
     * still expects DATA.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ComposeView(parent.context)

        // The binder only sees the erased item and extra types.
        return BaseTypedViewRenderer(view, ComposeDataBinder(view, this as ComposeDataBindableVR<UniversalRvData, Any?>))
    }

    class Factory<DATA : UniversalRvData>(val dataClass: Class<out DATA>, val composable: @Composable (DATA) -> Unit) {
        /**
         * The lambda drops the extra, so Unit only fills T.
         */
        fun build() = ComposeDataBindableVR(dataClass, { data, _ -> composable(data) }, Unit)
    }
}
