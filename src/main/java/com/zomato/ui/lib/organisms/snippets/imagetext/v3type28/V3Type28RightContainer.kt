/*
 * Groups the content for the right side of the type 28 snippet: an optional progress bar, a title
 * and a subtitle, each read by Gson from JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Implementing RadiusConfigHolder lets this container be handled wherever that interface is
 * accepted.
 */
data class V3Type28RightContainer(
    @Expose @SerializedName("progress") val progress: V3Type28ProgressContainer? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null
): Serializable, RadiusConfigHolder
