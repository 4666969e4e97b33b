package com.library.zomato.jumbo2.tables

/**
 * A jevent row built from its event name and vars.
 */
object JumboEvent {

    class Builder : JumboTableEventBuilder()
}
