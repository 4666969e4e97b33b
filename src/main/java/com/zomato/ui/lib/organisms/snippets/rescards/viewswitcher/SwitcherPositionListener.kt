/*
 * Reports switcher position changes to the view holder's CurrentSwitcherPositionListener, tagged
 * with the bound item's id.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData

class SwitcherPositionListener(
    val data: BottomImageSubtitleRendererData,
    val viewHolder: ResBottomContainerViewHolder
)  : PositionChangeListener {
    override fun onPositionChanged(position: Int) {
        // If the holder has no listener, the change is dropped.
        viewHolder.viewHolder?.updateCurrentSwitcherPosition(position, data.id)
    }
}
