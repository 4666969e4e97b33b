package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.GradientColorData

/**
 * Abstract layer to pass default gradient color data using the interface.
 */
interface GradientColorDefaultAccessor {

    /**
     * Nullable, so implementers may have no default gradient to supply.
     */
    var defaultGradientColorData: GradientColorData?

}
