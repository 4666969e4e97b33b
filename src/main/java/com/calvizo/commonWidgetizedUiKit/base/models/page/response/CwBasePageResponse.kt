/*
 * Top-level page response read by Gson: an untyped error payload and a typed success response.
 * Both are nullable and default to null, so callers must check which one arrived.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response

import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.CwSuccessResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CwBasePageResponse(
    @SerializedName(ERROR) @Expose val error: Any? = null,
    @SerializedName(RESPONSE) @Expose val response: CwSuccessResponse? = null
) : Serializable {
    companion object {
        const val ERROR = "error"
        const val RESPONSE = "response"
    }
}
