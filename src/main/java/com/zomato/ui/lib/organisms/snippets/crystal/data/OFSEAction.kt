package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * Action of the order-for-someone-else flow: the API call that fetches the contacts, and the
 * contact picked, which the screen fills in before dispatching it.
 */
data class OFSEAction(
    @SerializedName("api_call")
    @Expose
    val apiCallActionData: ApiCallActionData? = null,
    @SerializedName("contact_id")
    @Expose
    var contactId: String? = null
) : Serializable
