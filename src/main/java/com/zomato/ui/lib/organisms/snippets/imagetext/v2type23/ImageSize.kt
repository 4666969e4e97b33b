/*
 * Gives image loading a fixed viewport size: the constructor takes height first, then width, and
 * the object never asks to drop crop parameters.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface

class ImageSize(@JvmField val viewHeight: Int, @JvmField val viewWidth: Int) : DimensionInterface {
    override fun getViewportHeight(): Int {
        return viewHeight
    }

    override fun getViewportWidth(): Int {
        return viewWidth
    }

    override fun dropCropParams(): Boolean {
        return false
    }
}
