/*
 * Request body for a page call holding a single untyped pagination value, which Gson writes under
 * the "pagination" key.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CwBasePageRequestBody(
    @SerializedName(PAGINATION) @Expose val pagination: Any?
) : Serializable {
    companion object {
        const val PAGINATION = "pagination"
    }
}
