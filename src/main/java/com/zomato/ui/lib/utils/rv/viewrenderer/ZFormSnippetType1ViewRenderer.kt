/*
 * Creates holders for ZFormSnippetDataType1 items from a FormType1ViewHolder view that is given
 * the form interaction. Each view is laid out full width with wrap-content height. No viewWidth is
 * passed, so the base renderer's default applies, and binding is left to the base class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.form.type1.FormType1ViewHolder
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetType1Interaction

class ZFormSnippetType1ViewRenderer(
    val interaction: ZFormSnippetType1Interaction
) : BaseViewRenderer<ZFormSnippetDataType1>(ZFormSnippetDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val formType1View = FormType1ViewHolder(
            parent.context, null, 0, interaction
        ).apply {
            // Params are set here because the view is built in code rather than inflated into the
            // parent. MATCH_PARENT makes the form span the list row.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        return BaseTypedViewRenderer(formType1View, formType1View)
    }
}
