/*
 * Holds an optional API action plus success and failure state strings, which Gson maps to the keys
 * api, success_state and failure_state; the class is open, so subclasses such as PollDataConfig
 * inherit these fields.
 */
package com.zomato.android.zcommons.data.apiaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiActionData
import java.io.Serializable

open class ApiActionDataWithState(
    apiData: ApiActionData? = null,
    successState: String? = null,
    failureState: String? = null
) : Serializable {

    @Expose
    @SerializedName("api")
    val apiData: ApiActionData? = apiData

    @Expose
    @SerializedName("success_state")
    val successState: String? = successState

    @Expose
    @SerializedName("failure_state")
    val failureState: String? = failureState
}
