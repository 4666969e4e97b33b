/*
 * Holds a closing call-to-action block parsed from JSON, with a raw string type and alignment, a
 * title, and up to two action buttons; any missing key leaves that field null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ClosingCta(@SerializedName("type") @Expose val type: String?, @SerializedName("title") @Expose val title: TextData?,
                      @SerializedName("primaryButton") @Expose val primaryButton: ActionButton?, @SerializedName("secondaryButton") @Expose val secondaryButton: ActionButton?,
                      @SerializedName("alignment") @Expose val alignment: String?) : Serializable
