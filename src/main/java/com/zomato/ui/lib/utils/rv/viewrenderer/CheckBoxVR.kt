/*
 * Makes CheckBoxView rows for CheckBoxModel items. Each row is wired to the single form-field
 * interaction held by the renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxView

/**
 * Renders a CheckBoxModel; the view reports each toggle to the given form-field interaction.
 */
class CheckBoxVR(private val interaction: FormFieldInteraction?) :
    BaseViewRenderer<CheckBoxModel>(CheckBoxModel::class.java) {

    /**
     * The return type is narrowed to BaseTypedViewRenderer of CheckBoxModel.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<CheckBoxModel> {
        // Every view gets the same interaction instance, which may be null.
        val view = CheckBoxView(parent.context, formFieldInteraction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
