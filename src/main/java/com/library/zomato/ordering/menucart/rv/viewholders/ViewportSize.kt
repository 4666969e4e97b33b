/*
 * Fixed viewport height and width supplied through DimensionInterface, with crop parameters never
 * dropped because dropCropParams always returns false.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface

class ViewportSize(
    private val viewportHeight: Int,
    private val viewportWidth: Int
) : DimensionInterface {
    override fun getViewportHeight(): Int {
        return viewportHeight
    }

    override fun getViewportWidth(): Int {
        return viewportWidth
    }

    override fun dropCropParams(): Boolean {
        return false
    }
}
