/*
 * Gson-mapped action payload carrying nullable name_id and phone_id strings, both null by default.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddContactActionItemData(
        @Expose
        @SerializedName(value = "name_id")
        val nameId: String? = null,
        @Expose
        @SerializedName(value = "phone_id")
        val phoneId: String? = null
):ActionData, Serializable
