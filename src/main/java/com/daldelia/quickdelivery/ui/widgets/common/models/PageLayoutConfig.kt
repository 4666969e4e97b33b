/*
 * Carries page background and status bar styling read from JSON. Every field is nullable, so a
 * missing key leaves its field null.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PageLayoutConfig(
    @SerializedName("bg_color") @Expose val bgColor: String? = null,
    @SerializedName("status_bar") @Expose val statusBar: StatusBar? = null
) : Serializable {
    /**
     * Read from the "status_bar" key. Theme is kept as a raw string and is not validated here.
     */
    data class StatusBar(
        @SerializedName("bg_color") @Expose val bgColor: String? = null,
        @SerializedName("theme") @Expose val theme: String? = null
    ) : Serializable {
        override fun toString(): String {
            return "StatusBar(bgColor=$bgColor, theme=$theme)"
        }
    }

    override fun toString(): String {
        return "PageLayoutConfig(bgColor=$bgColor, statusBar=$statusBar)"
    }
}
