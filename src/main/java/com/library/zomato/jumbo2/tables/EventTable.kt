package com.library.zomato.jumbo2.tables

/**
 * A jevent row built from its event name and vars.
 */
object EventTable {

    class Builder : JumboTableEventBuilder()

    @JvmStatic
    fun builder(): Builder = Builder()
}
