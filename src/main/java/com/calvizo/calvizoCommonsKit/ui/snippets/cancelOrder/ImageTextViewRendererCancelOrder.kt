/*
 * Tells the list framework to render ImageTextSnippetDataTypeCancelOrder items with a
 * CancelOrderRadioGroupView. It passes the renderer's listener into every view it creates, so all
 * rows report selections to the same callback.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrder

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ImageTextViewRendererCancelOrder(
    val listener: CancelOrderRadioGroupView.CancelOrderSelectionListener? = null
) : BaseViewRenderer<ImageTextSnippetDataTypeCancelOrder>(ImageTextSnippetDataTypeCancelOrder::class.java) {
    override fun createViewHolder(parent: ViewGroup) =
        CancelOrderRadioGroupView(parent.context, listener = listener).let { BaseTypedViewRenderer(it, it) }
}
