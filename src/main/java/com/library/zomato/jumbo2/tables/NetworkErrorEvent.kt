package com.library.zomato.jumbo2.tables

/**
 * A network error jevent row: the failing url in the record's url, the error message in var1 and
 * the network tags in var2.
 */
object NetworkErrorEvent {

    class Builder : JumboTableEventBuilder() {
        @JvmField
        var url: String? = null
        @JvmField
        var message: String? = null
        @JvmField
        var tags: String? = null

        override fun fill(builder: EventRecord.EventRecordBuilder) {
            super.fill(builder)
            builder.url = url ?: ""
            message?.let { builder.var1 = it }
            tags?.let { builder.var2 = it }
        }
    }
}
