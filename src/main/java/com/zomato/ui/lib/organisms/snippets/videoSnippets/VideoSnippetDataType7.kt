/*
 * Holds the parsed data for a video snippet backed by a background image and a network video, plus
 * local playback settings that are filled in after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.NetworkVideoData

import java.io.Serializable

data class VideoSnippetDataType7(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("bg_image")
    val bgImage: ImageData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("video")
    val videoData: NetworkVideoData? = null,
    var mediaFilePaths: MutableList<String> = mutableListOf(),
    var directoryHost: String = "asset:///",
    var playWhenReady: Boolean = false,
) : Serializable, UniversalRvData
