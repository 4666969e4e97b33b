/*
 * Gson-mapped action content with three nullable strings: a deeplink, postback params and a post
 * body. Every field is marked @Expose, so a Gson instance that skips unmarked fields still reads
 * them.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The Kotlin name postBodyParams maps to the JSON key "post_body", not "post_body_params".
 */
data class DeeplinkActionContent(@Expose
                                 @SerializedName("deeplink")
                                 val deeplink: String?,
                                 @Expose
                                 @SerializedName("postback_params")
                                 val postbackParams: String?,
                                 @Expose
                                 @SerializedName("post_body")
                                 val postBodyParams: String?
) : Serializable
