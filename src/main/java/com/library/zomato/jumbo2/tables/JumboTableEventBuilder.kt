package com.library.zomato.jumbo2.tables

/**
 * Common builder of the jevent tables: an event name, var1 to var6, and var7 to var21 set by index.
 * It builds the same EventRecord as EventRecord.EventRecordBuilder.
 */
open class JumboTableEventBuilder {
    @JvmField
    var eventName: String? = null
    @JvmField
    var var1: String? = null
    @JvmField
    var var2: String? = null
    @JvmField
    var var3: String? = null
    @JvmField
    var var4: String? = null
    @JvmField
    var var5: String? = null
    @JvmField
    var var6: String? = null

    private val indexedVars = HashMap<Int, String?>()

    fun setVar(index: Int, value: String?) {
        indexedVars[index] = value
    }

    protected open fun fill(builder: EventRecord.EventRecordBuilder) {
        builder.eventName = eventName ?: ""
        builder.var1 = var1 ?: ""
        builder.var2 = var2 ?: ""
        builder.var3 = var3 ?: ""
        builder.var4 = var4 ?: ""
        builder.var5 = var5 ?: ""
        builder.var6 = var6 ?: ""
        indexedVars.forEach { (index, value) -> builder.setVar(index, value) }
    }

    private fun recordBuilder(): EventRecord.EventRecordBuilder =
        EventRecord.EventRecordBuilder().also { fill(it) }

    fun build(): EventRecord = recordBuilder().build()

    fun send() = recordBuilder().send()

    fun buildAndSend() = send()
}
