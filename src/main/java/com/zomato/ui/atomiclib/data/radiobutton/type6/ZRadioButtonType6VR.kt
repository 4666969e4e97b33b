/*
 * Registers RadioButton6View as the renderer for ZRadioButton6Data items in a RecyclerView.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type6

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class ZRadioButtonType6VR(
    val interaction: RadioButton6View.RadioButton6Interaction? = null
) : BaseRebindableVR<ZRadioButton6Data>(ZRadioButton6Data::class.java) {
    /**
     * Each holder gets a new view sharing the renderer's single interaction, so every row reports
     * to the same callback.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        return BaseTypedViewRenderer<ZRadioButton6Data>(RadioButton6View(context, interaction = interaction))
    }
}
