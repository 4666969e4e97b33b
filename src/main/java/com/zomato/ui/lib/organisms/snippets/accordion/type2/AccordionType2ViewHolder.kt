/*
 * Holds the type-2 accordion binding and wires its clicks once, at creation. A row tap reports the
 * current item, and a bottom-button tap reports that button's click action. The holder doesn't
 * store the bound item; itemData looks it up from the parent adapter each time it is read.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type2

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.lib.databinding.ImageTextBaseBinding
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data

class AccordionType2ViewHolder(
    val binding: ImageTextBaseBinding,
    val listener: AccordionType2Listener?
) : RecyclerView.ViewHolder(binding.root), Marker2 {
    companion object { const val DEFAULT_INDEX = 0 }

    init {
        itemView.setOnClickListener {
            // This passes DEFAULT_INDEX (0), not the row's position. If the item lookup yields
            // null, the tap is silently dropped.
            listener?.onAccordionClicked(DEFAULT_INDEX, itemData ?: return@setOnClickListener)
        }
        ViewUtils2.setClickListenerWithTracking(
            binding.bottomButton,
            {
                itemData?.bottomButton
            },
            {
                itemData?.bottomButton?.clickAction?.let { actionItemData -> listener?.onAccordionButtonClicked(actionItemData) }
            }
        )
    }

    /**
     * This is null when the view is detached, the adapter is not a UniversalAdapter, the position
     * is out of range (including -1, NO_POSITION) or the item is another type.
     */
    val itemData: AccordionType2Data?
        get() =
            ((itemView.parent as? RecyclerView)?.adapter as? UniversalAdapter)
                ?.items
                ?.getOrNull(adapterPosition) as? AccordionType2Data
}
