/*
 * Plugs PrintSettingsView into the recycler framework for PrintSettingData items under the given
 * view type, default 1, and hands the shared interaction to each view it creates.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class PrintSettingsViewRenderer(val interaction : PrintSettingsInteraction?, viewType : Int = 1) : BaseViewRenderer<PrintSettingData>(PrintSettingData::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = PrintSettingsView(parent.context, interaction)
        // The same view goes in both positions, since it is both the row's View and its
        // DataHolder<PrintSettingData>.
        return  BaseTypedViewRenderer(view, view)
    }
}
