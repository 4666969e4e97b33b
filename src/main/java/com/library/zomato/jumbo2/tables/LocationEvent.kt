package com.library.zomato.jumbo2.tables

/**
 * A location jevent row; the session id goes in var1.
 */
object LocationEvent {

    class Builder : JumboTableEventBuilder() {
        @JvmField
        var sessionId: String? = null

        override fun fill(builder: EventRecord.EventRecordBuilder) {
            super.fill(builder)
            sessionId?.let { builder.var1 = it }
        }
    }
}
