package com.daldelia.quickdelivery.base.init

/**
 * This interface is responsible for defining function for refreshing
 */
interface Refreshable {
    /**
     * Takes no arguments; each implementer decides what gets reloaded.
     */
    fun refresh()
}
