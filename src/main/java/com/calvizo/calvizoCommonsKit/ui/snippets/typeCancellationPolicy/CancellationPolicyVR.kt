/*
 * Registers CancellationPolicyData with the recycler view renderer framework and passes spanCount
 * to the base renderer; each new holder wraps a fresh CancellationPolicyView.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCancellationPolicy

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class CancellationPolicyVR(spanCount: Int = 1) : BaseViewRenderer<CancellationPolicyData>(
    CancellationPolicyData::class.java,
    spanCount
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = CancellationPolicyView(context)
        // CancellationPolicyView is both a View and a DataHolder<CancellationPolicyData>, so one
        // instance fills both arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
