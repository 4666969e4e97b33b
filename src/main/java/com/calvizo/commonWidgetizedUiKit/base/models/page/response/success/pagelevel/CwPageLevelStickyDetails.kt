/*
 * Header and footer snippet lists held under the sticky components. Both reuse the snippet model
 * of the main snippet list, and either may be null.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

import com.calvizo.commonWidgetizedUiKit.base.models.snippet.CwBaseSnippetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CwPageLevelStickyDetails(
    @SerializedName(HEADER_SNIPPETS)
    @Expose val headerSnippets: List<CwBaseSnippetModel>? = null,
    @SerializedName(FOOTER_SNIPPETS) @Expose val footerSnippets: List<CwBaseSnippetModel>? = null
) : Serializable {
    companion object {
        /**
         * The constants are declared footer first and the constructor takes header first; this
         * order does not change parsing.
         */
        const val FOOTER_SNIPPETS = "footer_snippets"
        const val HEADER_SNIPPETS = "header_snippets"
    }
}
