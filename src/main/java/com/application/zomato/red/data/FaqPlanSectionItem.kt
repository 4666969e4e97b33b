package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One question of the gold FAQ: the question as title, the answer as subtitle, and a banner shown
 * while the question is expanded.
 */
class FaqPlanSectionItem(
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null,
    @SerializedName("banner_image")
    @Expose
    val bannerImage: String? = null,
    @SerializedName("tags")
    @Expose
    val tags: List<String>? = null
) : Serializable
