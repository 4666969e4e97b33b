package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Card data with a second subtitle.
 */
interface Subtitle2CardData {
    val subtitle2: TextData?
}
