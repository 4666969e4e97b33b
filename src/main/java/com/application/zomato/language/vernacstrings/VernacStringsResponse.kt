/*
 * Gson model for the server's string-table reply: status and message fields, a version number, and
 * a list of identifier/value pairs. Every field is nullable with a default, so missing JSON keys
 * leave nulls.
 */
package com.application.zomato.language.vernacstrings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VernacStringsResponse(
        @SerializedName("status") @Expose val status: String? = null,
        @SerializedName("message") @Expose val message: String? = null,
        @SerializedName("strings") @Expose val vernacStrings: List<VernacString>? = null,
        @SerializedName("version") @Expose val version: Long? = null
) : Serializable {
    /**
     * A single entry; either field may be null when the server omits it.
     */
    data class VernacString(
            @SerializedName("identifier") @Expose val identifier: String? = null,
            @SerializedName("value") @Expose val value: String? = null
    ) : Serializable {
    }
}
