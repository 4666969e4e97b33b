/*
 * Holds one cook card that Gson reads from JSON: a media item, a title, a description header and
 * body, a bottom container, and a flag for showing a progress bar. Extending BaseTrackingData lets
 * the card carry tracking fields as well.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.media.Media

/**
 * The progress-bar flag defaults to false and every other field to null, yet all are nullable, so
 * readers must still handle null.
 */
data class EverydayCookData(
    @SerializedName("should_show_progress_bar")
    @Expose
    val shouldShowProgressBar: Boolean? = false,
    @SerializedName("media")
    @Expose
    val media: Media? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("description_header")
    @Expose
    val descriptionHeader: TextData? = null,
    @SerializedName("description")
    @Expose
    val itemDescription: TextData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainerData? = null
) : BaseTrackingData()
