package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer

/**
 * What a card draws over its media: the tag container at the image bottom and a circular icon.
 */
interface ResCardMediaProvider {
    val imageTagBottomContainer: ImageTagBottomContainer?
    val circularIconData: IconData?
}
