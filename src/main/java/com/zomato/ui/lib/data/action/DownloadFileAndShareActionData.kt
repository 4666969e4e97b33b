/*
 * Action payload read by Gson, with a url, a file name, title, subtitle and toast texts, and an
 * open_sharesheet flag; each field defaults to null.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A plain class rather than a data class, so two instances with equal fields are still not equal
 * and get no generated copy or toString.
 */
class DownloadFileAndShareActionData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("toast") val toast: TextData? = null,
    @Expose @SerializedName("file_name") val fileName: String? = null,
    @Expose @SerializedName("open_sharesheet") val openShareSheet: Boolean? = null
) : ActionData
