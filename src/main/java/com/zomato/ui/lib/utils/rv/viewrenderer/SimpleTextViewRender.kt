/*
 * Creates recycler holders for SimpleTextData items, each wrapping a new SimpleTextView; unlike
 * the share renderer, no listener is passed.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewRenderer
import com.zomato.ui.lib.utils.rv.SimpleTextView
import com.zomato.ui.lib.utils.rv.data.SimpleTextData

class SimpleTextViewRender : GenericViewRenderer<SimpleTextData>(SimpleTextData::class.java) {
    /**
     * One new SimpleTextView per holder, passed as both holder constructor arguments.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewType1 = SimpleTextView(parent.context)
        return BaseTypedViewRenderer(viewType1, viewType1)
    }
}
