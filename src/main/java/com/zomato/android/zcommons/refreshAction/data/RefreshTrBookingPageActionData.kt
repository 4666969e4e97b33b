/*
 * Refresh action data for a booking page form, implementing ActionData rather than Serializable,
 * with a form key and value, a root key and loader indexes.
 */
package com.zomato.android.zcommons.refreshAction.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * loaderIndexes is read from load_indexes; because it is a Set, duplicate index strings in the
 * JSON collapse into one entry.
 */
data class RefreshTrBookingPageActionData(
        @SerializedName("form_key")
    @Expose
    val formKey: String? = null,

        @SerializedName("form_value")
    @Expose
    val formValue: String? = null,

        @SerializedName("root_key")
    @Expose
    val rootKey: String? = null,

        @SerializedName("should_piggyback_request")
    @Expose
    val shouldPiggyBackRequest: Boolean? = null,

        @SerializedName("load_indexes")
    @Expose
    val loaderIndexes: Set<String>? = null
) : ActionData
