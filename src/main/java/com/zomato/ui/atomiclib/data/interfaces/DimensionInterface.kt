package com.zomato.ui.atomiclib.data.interfaces

/**
 * The size of the view an image is loaded into, so the image url can ask for that size.
 */
interface DimensionInterface {
    fun getViewportWidth(): Int

    fun getViewportHeight(): Int

    /** True drops the crop parameters from the image url. */
    fun dropCropParams(): Boolean
}
