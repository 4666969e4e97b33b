package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The header of a chat screen: title, subtitle, picture, the icons on the right with their
 * actions, the corner radii and an optional tag next to the title.
 */
data class ChatHeaderData(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle") @Expose val subtitle: TextData?,
    @SerializedName("profile_image") @Expose val profileImage: ImageData?,
    @SerializedName("right_icons") @Expose val rightIcons: List<RightIcon>?,
    @SerializedName("top_radius") @Expose val topRadius: Float? = null,
    @SerializedName("bottom_radius") @Expose val bottomRadius: Float? = null,
    @SerializedName("tag") @Expose val tagData: TagData? = null,
) : Serializable {

    data class RightIcon(
        @SerializedName("icon") @Expose val icon: IconData? = null,
        @SerializedName("action") @Expose val iconAction: ChatBaseAction? = null,
    ) : Serializable
}
