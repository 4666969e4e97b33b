package com.application.zomato.location.share

import com.library.zomato.jumbo2.tables.EventRecord

/**
 * Analytics for the shared-address flow. Each event carries the shared address id first; a
 * missing value is sent as an empty string.
 */
object LocationEvents {

    fun analyticsSharedAddressOpened(addressId: String?) =
        send("SharedAddressOpened", addressId)

    /** savedAddressId is the id of the address created from the shared one. */
    fun analyticsSharedAddressSaveAPISuccess(addressId: String?, savedAddressId: String?) =
        send("SharedAddressSaveAPISuccess", addressId, savedAddressId)

    fun analyticsSharedAddressSaveAPIFailed(addressId: String?, message: String?) =
        send("SharedAddressSaveAPIFailed", addressId, message)

    private fun send(name: String, value1: String?, value2: String? = null) {
        EventRecord.EventRecordBuilder().apply {
            eventName = name
            var1 = value1 ?: ""
            var2 = value2 ?: ""
            send()
        }
    }
}
