/*
 * Gson-mapped, Serializable header styling: a background colour, gradient or media, a top video or
 * image, corner rounding, a bottom offset and whether top snippets are filled. Every field except
 * fillTopSnippets defaults to null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.media.Media
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson uses. A
 * missing fill_top_snippets stays true, while an explicit JSON null sets it to null.
 */
data class PageHeaderData(
  @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
  @SerializedName("bg_gradient") @Expose val bgGradient: GradientColorData? = null,
  @SerializedName("top_video") @Expose val topVideoData: TopVideoData? = null,
  @SerializedName("bg_media") @Expose val bgMedia: Media? = null,
  @SerializedName("should_round_corner_in_header") @Expose val shouldRoundCornerInHeader: Boolean? = null,
  @SerializedName("bottom_offset") @Expose val bottomOffset: Int? = null,
  @SerializedName("fill_top_snippets") @Expose val fillTopSnippets: Boolean? = true,
  @SerializedName("top_image") @Expose val topImageData: ImageData? = null
) : Serializable
