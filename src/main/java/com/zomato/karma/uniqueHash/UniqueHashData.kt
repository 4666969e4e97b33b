/*
 * Carries one encrypted hash, mapped to the JSON field "encrypted_value".
 */
package com.zomato.karma.uniqueHash

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UniqueHashData(
    @Expose
    @SerializedName("encrypted_value") val uniqueHash: String?)
