/*
 * Payload of the endpoint: an optional header, the snippet items that a POCCurator turns into list
 * rows, an optional footer with buttons, and a full-page animation. Every part is nullable, so
 * consumers must cope with any of them being absent.
 */
package com.library.zomato.ordering.postordercart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class POCResponse(
    @SerializedName("header_data") @Expose
    val header: POCHeaderData? = null,
    @SerializedName("items") @Expose
    val items: List<SnippetResponseData>? = null,
    @SerializedName("footer_data") @Expose
    val footer: POCFooterData? = null,
    @SerializedName("full_page_animation") @Expose
    val fullPageAnimationData: AnimationData? = null) : Serializable
