/*
 * Binds AddInstructionData rows to AddInstructionViewHolder. Each holder is inflated from
 * layout_add_instruction and given the renderer's single interaction. Binding only copies the
 * item's instructionText into the holder's editText.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddInstructionData

/**
 * Renders an instruction input row; every edit goes to interaction.
 */
class AddInstructionRenderer(private val interaction: AddInstructionViewHolder.InstructionInteraction) :
    ViewRenderer<AddInstructionData, AddInstructionViewHolder>(AddInstructionData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AddInstructionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_add_instruction, parent, false),
            interaction
        )

    override fun bindView(item: AddInstructionData, holder: AddInstructionViewHolder?) {
        // Binding replaces whatever the edit text shows with the item's stored text, and a null
        // holder is skipped.
        holder?.editText?.setText(item.instructionText)
    }
}
