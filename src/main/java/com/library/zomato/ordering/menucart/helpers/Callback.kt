package com.library.zomato.ordering.menucart.helpers

/**
 * A callback with no arguments and no result.
 */
internal interface Callback {

    fun execute()
}
