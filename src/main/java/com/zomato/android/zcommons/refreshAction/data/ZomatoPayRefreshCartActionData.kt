/*
 * Action payload, parsed by Gson, that describes a cart refresh. It holds a form key and value, a
 * loader style, a set of indexes to load, and integer values under should_piggyback_request and
 * debounce. Every field is optional and defaults to null, and repeated load indexes collapse into
 * one set entry.
 */
package com.zomato.android.zcommons.refreshAction.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class ZomatoPayRefreshCartActionData(
    @Expose
    @SerializedName("should_piggyback_request")
    val piggyBackRequest: Int? = null,
    @Expose
    @SerializedName("form_key")
    val formKey: String? = null,
    @Expose
    @SerializedName("form_value")
    val formValue: String? = null,
    @Expose
    @SerializedName("loader_type")
    val loaderType: ZomatoPayLoaderType? = null,
    @Expose
    @SerializedName("load_indexes")
    val loaderIndexes: Set<String>? = null,
    @Expose
    @SerializedName("debounce")
    val shouldDebounce: Int? = null
) : ActionData
