/*
 * Registers CancelOrderPolicyView as the renderer for CancelOrderPolicyData, creating one view per
 * holder and passing it as both the item view and the data holder.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderPolicy

import android.view.ViewGroup
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderPolicyData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CancelOrderPolicyVR :
    BaseViewRenderer<CancelOrderPolicyData>(CancelOrderPolicyData::class.java) {

    override fun createViewHolder(parent: ViewGroup) =
        CancelOrderPolicyView(context = parent.context)
            .apply {
                // Full width and wrapped height are set here because the view is created without a
                // parent to supply layout params.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            .let { BaseTypedViewRenderer(it, it) }
}
