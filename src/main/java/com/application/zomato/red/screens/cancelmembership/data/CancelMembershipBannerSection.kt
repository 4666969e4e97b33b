/*
 * A cancellation-page section holding its type and an image-text snippet read from
 * "image_text_snippet". The deserializer picks this class for the type RED_USER_BANNER_SECTION.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import java.io.Serializable

class CancelMembershipBannerSection(
    @Expose @SerializedName("type") override val type: String?,
    @Expose @SerializedName("image_text_snippet") val bannerData: ImageTextSnippetDataType16?
) : CancelMembershipSection, Serializable
