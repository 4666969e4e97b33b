package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.GradientColorData

/**
 * Data with a gradient.
 */
interface GradientColorDataHolder {
    var gradientColorData: GradientColorData?
}
