package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.ColorData

/**
 * Card data that gives the colour of its separator.
 */
interface SeparatorColorCardData {
    val separatorColor: ColorData?
}
