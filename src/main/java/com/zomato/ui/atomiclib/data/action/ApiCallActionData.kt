package com.zomato.ui.atomiclib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An action that calls an api: the url with its params and body, how the body is encoded, and
 * the actions to run on success and on failure. Subclasses add what their page needs.
 */
open class ApiCallActionData @JvmOverloads constructor(
    @SerializedName("url") @Expose var url: String? = null,
    @SerializedName("post_params") @Expose var postParams: String? = null,
    @SerializedName("post_body") @Expose var postBody: String? = null,
    @SerializedName("success_action") @Expose var successAction: ActionItemData? = null,
    @SerializedName("failure_action") @Expose var failureAction: ActionItemData? = null,
    @SerializedName("request_encoding_type") @Expose var requestEncodingType: String? = null,
    @SerializedName("custom_data") @Expose var customData: String? = null,
    @SerializedName("additional_payload") @Expose var additionalPayload: HashMap<String, String>? = null,
    @SerializedName("type") @Expose var type: String? = null,
    @SerializedName("method") @Expose var method: String? = null,
    @SerializedName("query_params") @Expose var queryParams: Map<String, Any?>? = null,
) : ActionData {

    @SerializedName("id") @Expose
    var id: String? = null

    @SerializedName("failure_retry_count") @Expose
    var failureRetryCount: Int? = null

    /** A copy with the given fields replaced; the copy is a plain ApiCallActionData. */
    fun copy(
        url: String? = this.url,
        postParams: String? = this.postParams,
        postBody: String? = this.postBody,
        successAction: ActionItemData? = this.successAction,
        failureAction: ActionItemData? = this.failureAction,
        requestEncodingType: String? = this.requestEncodingType,
        customData: String? = this.customData,
        additionalPayload: HashMap<String, String>? = this.additionalPayload,
        type: String? = this.type,
        method: String? = this.method,
        queryParams: Map<String, Any?>? = this.queryParams,
    ): ApiCallActionData = ApiCallActionData(
        url, postParams, postBody, successAction, failureAction, requestEncodingType, customData,
        additionalPayload, type, method, queryParams
    )
}
