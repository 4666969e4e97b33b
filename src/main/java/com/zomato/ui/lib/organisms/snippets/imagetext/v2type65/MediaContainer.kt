/*
 * Models a snippet's media area: a main image, a gradient switch, and tags and images placed at
 * named corners, each read by Gson from the key in its SerializedName annotation.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer

import java.io.Serializable

/**
 * shouldHideGradient is a nullable Boolean, so a missing key gives null rather than false; the
 * JSON key "tag" fills bottomTag, and there is no field named tag.
 */
data class MediaContainer(
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("hide_gradient") @Expose val shouldHideGradient: Boolean? = null,
    @SerializedName("bottom_leading_tags") @Expose val imageTagBottomContainer: ImageTagBottomContainer? = null,
    @SerializedName("top_trailing_tag") @Expose val topTrailingTag: TagData? = null,
    @SerializedName("bottom_trailing_tag") @Expose val bottomTrailingTag: TagData? = null,
    @SerializedName("tag") @Expose val bottomTag: TagData? = null,
    @SerializedName("bottom_left_image") @Expose val bottomLeftImage: ImageData? = null,
    @SerializedName("top_trailing_image") @Expose val topTrailingImage: ImageData? = null
) : Serializable
