/*
 * Supplies a fixed viewport width and height through DimensionInterface, using Int.MIN_VALUE for
 * either one when no size is passed.
 */
package com.zomato.ui.atomiclib.data

import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import java.io.Serializable

open class SimpleImageDimension(
    private val width: Int = Int.MIN_VALUE,
    private val height: Int = Int.MIN_VALUE
) : Serializable, DimensionInterface {

    override fun getViewportWidth(): Int = width

    override fun getViewportHeight(): Int = height

    override fun dropCropParams(): Boolean = false
}
