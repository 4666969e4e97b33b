/*
 * Holds a Gson-parsed title, description and video, read from the keys "title", "description" and
 * "media".
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * Only these three properties take part in the generated equals, hashCode and copy. State
 * inherited from BaseSnippetData is ignored when comparing instances.
 */
data class VideoTextSnippetDataType3(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    val title: TextData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("description")
    val description: TextData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("media")
    val video: NetworkVideoData? = null,
) : BaseSnippetData()
