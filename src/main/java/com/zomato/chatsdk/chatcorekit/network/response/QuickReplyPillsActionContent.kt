/*
 * Gson-mapped set of quick-reply pills with a status string, a max-width flag and a display line
 * limit.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * JSON keys mix conventions, snake case "should_set_max_width" beside camel case
 * "maxDisplayLines", so each key must be kept exactly when renaming properties.
 */
data class QuickReplyPillsActionContent(
        @SerializedName("status") @Expose val status: String?,
        @SerializedName("should_set_max_width") @Expose val shouldSetMaxWidth: Boolean?,
        @SerializedName("pills") @Expose val pills: List<PillsContent>?,
        @SerializedName("maxDisplayLines") @Expose val maxDisplayLines: Int?

) : Serializable{
        companion object {
                const val STATUS_HIDDEN = "hidden"
        }

    override fun toString(): String {
        return "QuickReplyPillsActionContent(status=$status, shouldSetMaxWidth=$shouldSetMaxWidth, pills=$pills, maxDisplayLines=$maxDisplayLines)"
    }
}
