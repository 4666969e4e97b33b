package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Card data with an info title at the right.
 */
interface RightInfoTitleCardData {
    val rightInfoTitle: TextData?
}
