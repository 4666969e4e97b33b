/*
 * Recycler view renderer for ZRadioButton4Data items. Each new holder wraps a fresh
 * RadioButton4View built from the parent's context, and BaseRebindableVR handles binding.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class RadioButtonViewRendererType4(
    interaction: RadioButton4View.RadioButton4Interaction? = null,
) : BaseRebindableVR<ZRadioButton4Data>(ZRadioButton4Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BaseTypedViewRenderer<ZRadioButton4Data>(RadioButton4View(parent.context))
}
