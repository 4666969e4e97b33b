/*
 * Renderer that lets the shared RecyclerView adapter show LanguageData items. Each new holder
 * wraps a fresh LanguageItemView, which serves as both item view and data holder, with the
 * optional selection listener wired in.
 */
package com.application.zomato.language

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.tabbed.data.LanguageData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class LanguageDataVR(
        private val interaction: LanguageSelectionListener? = null
) : BaseViewRenderer<LanguageData>(LanguageData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val langItemView = LanguageItemView(parent.context, interaction = interaction)
        return BaseTypedViewRenderer<LanguageData>(langItemView, langItemView)
    }
}
