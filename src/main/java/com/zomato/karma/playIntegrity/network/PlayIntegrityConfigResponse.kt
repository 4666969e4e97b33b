/*
 * Server reply to the config fetch; nonce stays null and enabled stays false when the body leaves
 * those fields out.
 */
package com.zomato.karma.playIntegrity.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlayIntegrityConfigResponse(

    @SerializedName("nonce")
    @Expose
    val nonce: String? = null,

    @SerializedName("enable_play")
    @Expose
    val enabled: Boolean = false,
) : Serializable
