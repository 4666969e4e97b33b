/*
 * Binds TimerSnippetDataType1 items to list rows, building each row as a new TimerView and passing
 * layoutConfig, 1 by default, to the base renderer.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type1

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TimerSnippetType1VR(
    layoutConfig: Int = 1
    ) : BaseViewRenderer<TimerSnippetDataType1>(TimerSnippetDataType1::class.java, layoutConfig) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val timerView = TimerView(parent.context)
        // The same TimerView instance is passed as both arguments.
        return BaseTypedViewRenderer(timerView, timerView)
    }
}
