/*
 * Gson-mapped list of reaction icons, read from the "reactions" key, which is null when that key
 * is absent.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

data class ReactionData(
    @SerializedName("reactions") @Expose val reactionIcons: List<IconData>?
) : Serializable
