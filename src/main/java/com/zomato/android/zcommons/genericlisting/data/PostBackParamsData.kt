/*
 * Gson model wrapping a single optional postback_params string; toString prints a fixed label
 * together with that value.
 */
package com.zomato.android.zcommons.genericlisting.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostBackParamsData(
    @SerializedName("postback_params") @Expose val postBackParams: String?
){
    override fun toString(): String {
        return "DeleteIdProofActionData(postBackParams=$postBackParams)"
    }
}
