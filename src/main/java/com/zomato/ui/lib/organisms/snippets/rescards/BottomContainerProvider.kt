package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer

/**
 * Data with a tag container at the bottom of its image.
 */
interface BottomContainerProvider {
    val imageTagBottomContainer: ImageTagBottomContainer?
}
