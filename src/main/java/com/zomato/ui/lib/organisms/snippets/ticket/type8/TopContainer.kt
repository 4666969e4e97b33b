/*
 * Describes the header strip of a type-8 ticket, which Gson builds from the top_container JSON
 * object.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * titleData overrides the HasTitleData member, and the class also inherits the members of
 * BaseTrackingData.
 */
data class TopContainer(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,

    @Expose
    @SerializedName("separator")
    val separator: SnippetConfigSeparator? = null
) : BaseTrackingData(), HasTitleData
