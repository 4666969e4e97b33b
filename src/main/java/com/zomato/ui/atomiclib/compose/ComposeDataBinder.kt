/*
 * Each setData call replaces the ComposeView's content with the renderer run on the item and its
 * extra; null leaves the current content as is.
 */
package com.zomato.ui.atomiclib.compose

import androidx.compose.ui.platform.ComposeView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ComposeDataBinder(private val view: ComposeView, private val binder: ComposeDataBindableVR<UniversalRvData, Any?>) : DataHolder<Any> {
    override fun setData(data: Any?) {
        val data = data as UniversalRvData? ?: return
        view.setContent {
            binder.renderer.invoke(data, binder.extra)
        }
    }
}
