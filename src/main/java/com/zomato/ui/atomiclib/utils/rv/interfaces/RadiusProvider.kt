package com.zomato.ui.atomiclib.utils.rv.interfaces

/**
 * Null radii mean the radius is unspecified.
 */
interface RadiusProvider {
    /**
     * Variable specifying top corner radius.
     *
     */
    var topRadius : Float?

    /**
     * Variable specifying bottom corner radius
     *
     */
    var bottomRadius : Float?

}
