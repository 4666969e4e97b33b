/*
 * Creates holders for SnippetHeaderType4DataV2 items. Each SnippetHeaderType4ViewV2 gets the
 * interaction listener, a minimum height from a dimen resource and full-width, wrap-height frame
 * params. The listener is assigned a second time through runWhenReady before the view is wrapped
 * in BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType4ViewV2
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

class ZSnippetHeaderType4V2ViewRenderer(
    viewType: Int = 1,
    val interaction: SnippetHeaderType4ViewV2.HeaderType4Interaction? = null
) : BaseIndexedViewRenderer<SnippetHeaderType4DataV2>(SnippetHeaderType4DataV2::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SnippetHeaderType4ViewV2(parent.context, interaction = interaction)
        // The size_20 dimen is converted to pixels for this context, so the header keeps that
        // floor height even when its content is smaller.
        view.minimumHeight = ViewUtils.dimenToPx(R.dimen.size_20, parent.context)
        view.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // The listener goes to the constructor and is set again inside runWhenReady. After that
        // call's step runs, the property holds the same listener, including when it is null.
        view.runWhenReady {
            view.interaction = interaction
        }
        return BaseTypedViewRenderer(view, view)
    }
}
