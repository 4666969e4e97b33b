/*
 * Creates rows for PromoSnippetDataType2 items in a RecyclerView. Each row is a new
 * PromoSnippetType2View that fills the parent's width and wraps its content height.
 */
package com.library.zomato.ordering.offerwall.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewHolder

class PromoSnippetType2VR(val listener: PromoSnippetType2View.Listener? = null): BaseViewRenderer<PromoSnippetDataType2>(PromoSnippetDataType2::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // Every view this renderer creates gets the same listener, which may be null.
        val view = PromoSnippetType2View(context, interaction = listener).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(view, view)
    }
}
