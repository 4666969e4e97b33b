package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Card data with a third subtitle.
 */
interface ResCardTextProvider {
    val subtitle3: TextData?
}
