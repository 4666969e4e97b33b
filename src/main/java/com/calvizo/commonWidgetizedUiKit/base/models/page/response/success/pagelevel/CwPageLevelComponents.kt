/*
 * Groups the page-level parts of a response: sticky header and footer snippets plus toolbar
 * configuration, each optional.
 */
package com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CwPageLevelComponents(
    @SerializedName(STICKY)
    @Expose val sticky: CwPageLevelStickyDetails? = null,
    @SerializedName(TOOLBARCONFIG)
    @Expose val toolBarConfig: CwPageLevelToolBarConfig? = null
) : Serializable {
    companion object {
        const val STICKY = "sticky"
        /**
         * The wire key is snake case "toolbar_config", while the constant is TOOLBARCONFIG.
         */
        const val TOOLBARCONFIG = "toolbar_config"
    }
}
