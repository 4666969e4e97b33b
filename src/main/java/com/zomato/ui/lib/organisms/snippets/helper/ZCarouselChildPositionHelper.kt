/*
 * Serializable contract whose single method passes a carousel child one boolean state.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import java.io.Serializable

interface ZCarouselChildPositionHelper : Serializable {
    fun setCurrentlyItemState(currentlyItem: Boolean)
}
