/*
 * Holds the JSON payload of a cart refresh action, mapping snake_case keys onto nullable Kotlin
 * properties through Gson annotations. Implementing PostBodyHolder exposes postBody through that
 * interface, and Serializable lets the object be written with Java serialization.
 */
package com.zomato.android.zcommons.refreshAction.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.PostBodyHolder

import java.io.Serializable

/**
 * postBody, postParams and source are var, so they can be reassigned after parsing; the other two
 * stay fixed once built, and every field is null when its key is absent.
 */
data class CartRefreshPageData(@SerializedName("show_partial_loader")
                               @Expose
                               val showPartialLoader: Boolean? = null,
                               @SerializedName("additional_postback_params")
                               @Expose
                               val additionalPostbackParams: String? = null,
                               @SerializedName("post_body")
                               @Expose
                               override var postBody: String? = null,
                               @SerializedName("post_params")
                               @Expose
                               var postParams: String? = null,
                               @SerializedName("source")
                               @Expose
                               var source: String? = null) : Serializable, PostBodyHolder
