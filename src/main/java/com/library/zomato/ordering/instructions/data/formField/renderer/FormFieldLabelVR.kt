/*
 * Renders TextData items in a recycler view by creating one LabelSnippet per view holder, sized
 * full width and wrap-content height, so bound data reaches the snippet's setData.
 */
package com.library.zomato.ordering.instructions.data.formField.renderer

import android.view.ViewGroup
import com.library.zomato.ordering.instructions.data.formField.snippet.LabelSnippet
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

/**
 * Renders TextData items. The tag goes to the base renderer unchanged and defaults to 1.
 */
class FormFieldLabelVR(tag: Int = 1) :
        TypedViewRenderer<TextData?>(TextData::class.java, tag) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TextData?> {
        val view = LabelSnippet(parent.context)
        view.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The snippet is passed twice: once as the item view and once as the DataHolder that
        // receives bound data.
        return BaseTypedViewRenderer(view, view)
    }
}
