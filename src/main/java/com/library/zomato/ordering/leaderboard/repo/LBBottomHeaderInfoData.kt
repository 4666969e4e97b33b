/*
 * Gson model for one info container of the bottom header, used by LBBottomHeaderData for its first
 * and second containers. It holds title, subtitle and subtitle1 texts, left and right images, a
 * bottom separator, a top-left tag and a background color. Each is read from the JSON key named in
 * its @SerializedName and defaults to null when not set.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

data class LBBottomHeaderInfoData(@SerializedName("title") @Expose val title: TextData? = null,
                                  @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
                                  @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
                                  @SerializedName("right_image") @Expose val rightImage: ImageData? = null,
                                  @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
                                  @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparator? = null,
                                  @SerializedName("top_left_tag") @Expose val topLeftTag: TagData? = null,
                                  @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
                                  ) : Serializable
