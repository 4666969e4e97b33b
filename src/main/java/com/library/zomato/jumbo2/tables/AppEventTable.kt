package com.library.zomato.jumbo2.tables

/**
 * A jevent row built from its event name and vars.
 */
object AppEventTable {

    class Builder : JumboTableEventBuilder()

    class EventRecord : JumboTableEventBuilder()
}
