/*
 * Gson payload carrying a single page URI under the uri key, without implementing ActionTyped.
 */
package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangePageUriActionData(@SerializedName(URI) @Expose val uri: String?): Serializable {
    companion object {
        const val URI = "uri"
    }
}
