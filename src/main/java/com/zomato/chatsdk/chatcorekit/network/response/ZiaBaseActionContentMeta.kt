/*
 * Pairs a content meta key with untyped content; Gson fills content with plain maps, lists or
 * primitives, so readers must check its runtime type.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ZiaBaseActionContentMeta(
    @SerializedName("content_meta_key") @Expose val content_meta_key: String?,
    @SerializedName("content") @Expose val content: Any?

) : Serializable
