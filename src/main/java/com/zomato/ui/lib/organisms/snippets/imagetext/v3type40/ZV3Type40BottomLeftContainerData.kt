/*
 * Serializable data for the card's bottom-left box: its title text, fill colour and border, and
 * only the border's first colour is used for the outline.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

data class ZV3Type40BottomLeftContainerData(
    val title: ZTextData? = null,
    val bgColor: ColorData? = null,
    val border: Border? = null
) : Serializable {
    companion object
}
