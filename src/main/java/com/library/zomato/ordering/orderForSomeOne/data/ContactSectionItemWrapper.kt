/*
 * Maps the server's reply for a single contact: a status, a message and the contact item under
 * response.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactSectionItemWrapper {

    @Expose
    @SerializedName("status")
    var status: String? = null
        private set

    @Expose
    @SerializedName("message")
    var message: String? = null
        private set

    @Expose
    @SerializedName("response")
    var contactSectionItem: ContactSectionItem? = null
        private set

    /**
     * The comparison ignores case, so "SUCCESS" counts as success, while a null status gives
     * false.
     */
    fun isSuccess(): Boolean {
        return "success".equals(this.status, ignoreCase = true)
    }
}
