package com.zomato.ui.atomiclib.utils.rv.interfaces

import com.zomato.ui.atomiclib.data.image.Border

/**
 * A null border means none is configured.
 */
interface BorderProvider {

    /**
     * Variable specifying border configuration
     */
    var border: Border?

    // For readers that call the getter by name; the Unit parameter keeps its JVM signature apart
    // from the property's getter.
    fun getBorder(unused: Unit = Unit): Border? = border
}
