package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Card data with a subtitle at the bottom of the card.
 */
interface BottomSubtitleCardData {
    val bottomSubtitle: TextData?
}
