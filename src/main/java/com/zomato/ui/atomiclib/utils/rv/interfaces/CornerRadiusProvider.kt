/*
 * Extends RadiusProvider's top and bottom radii with optional per-corner data.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.CornerRadiusData

interface CornerRadiusProvider: RadiusProvider {

    val cornerRadiusData: CornerRadiusData?

}
