/*
 * Gson-mapped reply action state: a status string and an optional bottom text shown with it.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ReplyActionContent(
    @SerializedName("status") @Expose val status : String?,
    @SerializedName("bottom_text") @Expose val bottomText : TextData?
) : Serializable{
    companion object{
        /**
         * A status value to compare against status; being const, it is inlined at each use site.
         */
        const val STATUS_HIDDEN = "hidden"
    }
}
