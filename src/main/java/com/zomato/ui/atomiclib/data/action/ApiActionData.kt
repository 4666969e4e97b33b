/*
 * Identifiable action payload describing an API call by id, url, post_params and post_body.
 * postBody and completionListener are vars, so they can change after construction.
 */
package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable

open class ApiActionData(
        @Expose
        @SerializedName(value = "id")
        override val id: String? = null,
        @Expose
        @SerializedName(value = "url")
        val url: String? = null,
        @Expose
        @SerializedName(value = "post_params")
        val params: String? = null,
        @Expose
        @SerializedName(value = "post_body")
        var postBody: String? = null,
        var completionListener: ApiActionListener? = null
): ActionData, Identifiable
