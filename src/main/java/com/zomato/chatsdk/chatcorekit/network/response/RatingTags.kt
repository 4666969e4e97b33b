/*
 * Gson-mapped answer option carrying an answer id and its text, plus a local selection flag for
 * the UI.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RatingTags(
    @SerializedName("answerId") @Expose val id: Int?,
    @SerializedName("answer") @Expose val tag: String?) : Serializable{
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and
     * copies start unselected.
     */
    var selected=false

}
