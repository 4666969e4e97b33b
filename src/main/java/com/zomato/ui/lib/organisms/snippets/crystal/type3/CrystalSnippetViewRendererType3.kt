/*
 * Builds the list rows for CrystalSnippetDataType3 items, registered under that data class and an
 * identifier that defaults to 1; each holder wraps a newly created CrystalSnippetViewType3.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type3

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3

class CrystalSnippetViewRendererType3(identifier: Int = 1) : BaseViewRenderer<CrystalSnippetDataType3>(CrystalSnippetDataType3::class.java, identifier) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val type3View = CrystalSnippetViewType3(parent.context)
        // The row fills the parent's width and takes its height from the inflated layout's
        // content.
        type3View.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same view is passed twice, once as the item view and once as the DataHolder that
        // receives setData calls for each bound item.
        return BaseTypedViewRenderer(type3View, type3View)
    }
}
