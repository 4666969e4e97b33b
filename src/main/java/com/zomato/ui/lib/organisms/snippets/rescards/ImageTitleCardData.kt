package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.ColorData

/**
 * Image and title card data with a separator colour.
 */
interface ImageTitleCardData {
    val separatorColor: ColorData?
}
