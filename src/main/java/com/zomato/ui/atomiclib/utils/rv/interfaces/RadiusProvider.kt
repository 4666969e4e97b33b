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

    // Readers that call the getters by name; the Unit parameter keeps their JVM signatures apart
    // from the properties' getters.
    fun getTopRadius(unused: Unit = Unit): Float? = topRadius

    fun getBottomRadius(unused: Unit = Unit): Float? = bottomRadius
}
