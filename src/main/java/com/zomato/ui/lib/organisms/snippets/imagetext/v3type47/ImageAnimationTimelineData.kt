/*
 * Holds one timeline entry parsed by Gson: an image with optional connecting links above and below
 * it. It is Serializable so it can travel with the rest of the snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

data class ImageAnimationTimelineData(
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("top_connecting_link") @Expose val topConnectingLink: ConnectingLink? = null,
    @SerializedName("bottom_connecting_link") @Expose val bottomConnectingLink: ConnectingLink? = null
) : Serializable
