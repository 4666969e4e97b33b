package com.zomato.ui.lib.utils.rv.viewrenderer

import android.text.InputFilter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.textfield.TextFieldSnippet

/**
 * Renders TextFieldData items as form text fields reporting to the interaction; the input filter,
 * when given (e.g. an emoji filter), is applied to the typed text.
 */
class FormFieldVR(val interaction: FormFieldInteraction? = null, val inputFilter: InputFilter? = null) :
    BaseViewRenderer<TextFieldData>(TextFieldData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TextFieldSnippet(parent.context, null, 0, interaction, inputFilter).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return BaseTypedViewRenderer(view, view)
    }
}
