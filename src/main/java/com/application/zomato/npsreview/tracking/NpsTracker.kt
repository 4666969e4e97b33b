package com.application.zomato.npsreview.tracking

import com.library.zomato.jumbo2.tables.EventRecord

object NpsTracker {

    fun trackEvent(
        eventName: String,
        var1: String = "",
        var2: String = "",
        var3: String = "",
        var4: String = "",
        var5: String = "",
        var6: String = ""
    ){
        // Arguments that are left out are sent as empty strings, and send()
        // fires inside apply.
        EventRecord.EventRecordBuilder().apply {
            this.eventName = eventName
            this.var1 = var1
            this.var2 = var2
            this.var3 = var3
            this.var4 = var4
            this.var5 = var5
            this.var6 = var6
            this.send()
        }
    }
}
