/*
 * Creates view holders for type-3 form field data. Each holder wraps a new FormFieldType3View
 * built with the renderer's listener, sized to the full parent width with wrapping height, and
 * passed as both the item view and the bound view.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.organisms.snippets.formfieldtype3.FormFieldType3View

class FormFieldType3Renderer(val interaction : FormFieldType3View.FormFieldType3Listener):
    BaseViewRenderer<FormFieldDataType3>(FormFieldDataType3::class.java) {
  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val formFieldType3View = FormFieldType3View(context = parent.context, interaction = interaction)
    formFieldType3View.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return BaseTypedViewRenderer(formFieldType3View, formFieldType3View)
  }
}
