/*
 * Builds list rows for ZSeparatorWithTextData. A SeparatorWithTextView is sized to the parent's
 * width and wrapped in BaseTypedViewRenderer as both item view and second argument.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.separator.textseparator.SeparatorWithTextView
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithTextData

/**
 * No viewType is passed, so the base class's own default is used.
 */
class ZSeparatorWithTextVR : BaseIndexedViewRenderer<ZSeparatorWithTextData>(
    ZSeparatorWithTextData::class.java) {
    override fun createViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder {
        val view = SeparatorWithTextView(parent.context)
        // The size is set before the holder exists, so every separator row starts full width with
        // a height that follows its text.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(view, view)
    }
}
