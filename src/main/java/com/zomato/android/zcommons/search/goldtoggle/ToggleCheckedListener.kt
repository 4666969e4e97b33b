package com.zomato.android.zcommons.search.goldtoggle

import android.widget.CompoundButton

/**
 * Set on the gold switch by bind: keeps the bound data's selection in step with the switch,
 * repaints the background for the new state, then hands the change to the screen's listener.
 */
class ToggleCheckedListener(
    private val data: ToggleData,
    private val listener: CompoundButton.OnCheckedChangeListener,
    private val holder: GoldToggleViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        data.isSelected = isChecked
        holder.updateBackground(data)
        listener.onCheckedChanged(buttonView, isChecked)
    }
}
