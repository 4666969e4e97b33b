package com.library.zomato.jumbo2.tables

/**
 * A jevent row; eventValue is var1.
 */
object AppEvent {

    class Builder : JumboTableEventBuilder() {
        var eventValue: String?
            get() = var1
            set(value) { var1 = value }
    }
}
