/*
 * Renders ZInputTypeData by inflating layout_input_text_type_1 into a TextInputViewHolder, and on
 * each bind runs the base bindView before passing the item to the holder.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.molecules.TextInputViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class InputTextViewRendererType1 :
    ViewRenderer<ZInputTypeData, TextInputViewHolder>(ZInputTypeData::class.java) {

    override fun bindView(item: ZInputTypeData, holder: TextInputViewHolder?) {
        super.bindView(item, holder)
        // A null holder skips the item binding silently.
        holder?.bind(item)
    }

    /**
     * With attachToRoot false, the parent's layout params apply without the view being added,
     * since RecyclerView attaches it itself.
     */
    override fun createViewHolder(parent: ViewGroup) =
        TextInputViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_input_text_type_1,
                parent,
                false
            )
        )
}
