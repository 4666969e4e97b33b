/*
 * Groups the colours for parts of the chat window. Gson reads each part from the camelCase JSON
 * key in its annotation. Any part may be null. The regular and bot error banners share the
 * ErrorBannerColor type.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WindowComponentsColor(
    @SerializedName("messageInputBox") @Expose val messageInputBox: MessageInputBoxColor?,
    @SerializedName("replyContainer") @Expose val replyContainer: ReplyContainerColor?,
    @SerializedName("jumpRecentControlColor") @Expose val jumpRecentControlColor: JumpRecentControlColor?,
    @SerializedName("errorBannerColor") @Expose val errorBannerColor: ErrorBannerColor?,
    @SerializedName("botErrorBannerColor") @Expose val botErrorBannerColor: ErrorBannerColor?,
    @SerializedName("permissionBanner") @Expose val permissionBanner: PermissionBannerColor?
) : Serializable
