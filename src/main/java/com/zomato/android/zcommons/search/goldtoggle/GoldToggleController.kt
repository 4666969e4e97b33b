package com.zomato.android.zcommons.search.goldtoggle

/**
 * Drives a gold toggle row: keeps its look in step with the switch.
 */
class GoldToggleController(val holder: GoldToggleViewHolder) {

    /** Repaints the toggle's background for the switch's current checked state. */
    fun updateState() {
        val data = holder.toggleData ?: return
        data.isSelected = holder.goldSwitch.isChecked
        holder.updateBackground(data)
    }
}
