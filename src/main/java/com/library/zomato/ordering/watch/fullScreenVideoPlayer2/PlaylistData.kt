/*
 * Playlist response parsed by Gson: snippet results, a title, share data and the index of the item
 * to start from. All fields can be null. A null activeIndex is read as 0 by the view model. The
 * class is Serializable so that it can be passed between components.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

class PlaylistData(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("results")
    val results: List<SnippetResponseData>? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    val title: TextData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("share_data")
    val shareData: ShareData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("active_index")
    val activeIndex: Int? = 0
) : Serializable
