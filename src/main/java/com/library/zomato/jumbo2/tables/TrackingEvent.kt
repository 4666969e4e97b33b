package com.library.zomato.jumbo2.tables

/**
 * A jevent row. The named values are other names of the var slots: eventId is the event name,
 * eventValue and firstValue to fifthValue are var1 to var5, and screenName, itemId,
 * nitroLandingPageType, v6TypeId, itemType and action are var1 to var6.
 */
object TrackingEvent {

    class Builder : JumboTableEventBuilder() {
        var eventId: String?
            get() = eventName
            set(value) { eventName = value }
        var eventValue: String?
            get() = var1
            set(value) { var1 = value }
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
        var fifthValue: String?
            get() = var5
            set(value) { var5 = value }
        var screenName: String?
            get() = var1
            set(value) { var1 = value }
        var itemId: String?
            get() = var2
            set(value) { var2 = value }
        var nitroLandingPageType: String?
            get() = var3
            set(value) { var3 = value }
        var v6TypeId: String?
            get() = var4
            set(value) { var4 = value }
        var itemType: String?
            get() = var5
            set(value) { var5 = value }
        var action: String?
            get() = var6
            set(value) { var6 = value }
    }

    @JvmStatic
    fun builder(): Builder = Builder()

    @JvmStatic
    fun createEvent(eventName: String?, value: String?): EventRecord = Builder().apply {
        this.eventName = eventName
        var1 = value
    }.build()
}
