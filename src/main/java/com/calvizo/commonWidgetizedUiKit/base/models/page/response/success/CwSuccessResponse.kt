/*
 * Successful page payload made of three parts: the main snippet list, page-level components such
 * as sticky snippets and toolbar settings, and page tracking metadata. Every part is nullable and
 * defaults to null.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success

import com.calvizo.calvizoCommonsKit.models.PageMeta
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.CwPageLevelComponents
import com.calvizo.commonWidgetizedUiKit.base.models.snippet.CwBaseSnippetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CwSuccessResponse(
    @SerializedName(SNIPPETS) @Expose val snippets: List<CwBaseSnippetModel>? = null,
    @SerializedName(PAGE_LEVEL_COMPONENTS)
    @Expose
    val pageLevelComponents: CwPageLevelComponents? = null,
    @SerializedName(TRACKING) @Expose val pageTrackingData: PageMeta? = null
) : Serializable {
    companion object {
        const val SNIPPETS = "snippets"
        const val PAGE_LEVEL_COMPONENTS = "page_level_components"
        /**
         * The JSON key "tracking" is read into the pageTrackingData property, so the wire name and
         * the Kotlin name differ.
         */
        const val TRACKING = "tracking"
    }
}
