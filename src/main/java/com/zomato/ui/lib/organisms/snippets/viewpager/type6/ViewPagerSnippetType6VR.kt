/*
 * Recycler view renderer that shows ViewPagerSnippetType6Data in a ViewPagerType6Container. Each
 * new view holder wraps a fresh container built with this renderer's interaction listener. Clicks
 * go through the bottom container button instead of the whole row.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ViewPagerSnippetType6VR(
    @JvmField val interactionListener: ViewPagerType6Container.ViewPagerType6Interaction? = null
) : BaseViewRenderer<ViewPagerSnippetType6Data>(ViewPagerSnippetType6Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context: Context = parent.context
        // The container fills the parent's width and wraps its content in height. It gets the
        // listener at construction, so all holders made by one renderer share the same listener.
        return BaseTypedViewRenderer<ViewPagerSnippetType6Data>(
            ViewPagerType6Container(context, interaction = interactionListener).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    /**
     * Uses the bottom container button as the click target instead of the entire view
     */
    override fun getClickView(view: View?) = view?.findViewById<View>(R.id.bottomContainerButton)
}
