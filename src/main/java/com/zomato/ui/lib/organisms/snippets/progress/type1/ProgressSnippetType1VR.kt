/*
 * Ties ProgressSnippetType1Data to a recycler view renderer under the given view type and builds
 * its view holders around ProgressSnippetType1View.
 */
package com.zomato.ui.lib.organisms.snippets.progress.type1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ProgressSnippetType1VR(
    type: Int = 1,
    private val listener: ProgressSnippetType1View.Interaction? = null
) : BaseViewRenderer<ProgressSnippetType1Data>(
    ProgressSnippetType1Data::class.java, type
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Each holder gets a new view that shares the same optional listener, sized to fill the
        // parent's width and wrap its content height.
        val view = ProgressSnippetType1View(parent.context, null, 0, interaction = listener).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The same view instance is passed as both constructor arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
