/*
 * Gives the shared jevent builder's first four var slots positional names.
 */
package com.library.zomato.jumbo2.tables

/**
 * A jevent row; firstValue to fourthValue are var1 to var4.
 */
object AppTrackingTable {

    class Builder : JumboTableEventBuilder() {
        /**
         * These properties have no storage of their own, so setting firstValue or var1 changes the
         * same field.
         */
        var firstValue: String?
            get() = var1
            set(value) { var1 = value }
        var secondValue: String?
            get() = var2
            set(value) { var2 = value }
        var thirdValue: String?
            get() = var3
            set(value) { var3 = value }
        var fourthValue: String?
            get() = var4
            set(value) { var4 = value }
    }
}
