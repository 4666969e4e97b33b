/*
 * Exposes a view holder's adapter position as a function that reads it fresh on every call.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer

internal class AdapterPositionProvider(private val viewHolder: VideoSelectiveControlsType1ViewHolder) :
    Function0<Int> {

    override fun invoke(): Int {
        return viewHolder.adapterPosition
    }
}
