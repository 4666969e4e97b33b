/*
 * Holds a snippet header list item that Gson fills from JSON: title, subtitle, image, click action
 * and a right-side button, each taken from the key named in its @SerializedName.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HeaderTitleSubtitleInterface
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker

/**
 * The subtitle is read from the JSON key "subtitle1", not "subtitle". Title and subtitle override
 * HeaderTitleSubtitleInterface, and every field stays null when its key is missing.
 */
data class SnippetHeaderType2Data(
    @Expose
    @SerializedName("title")
    override val title: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitle: TextData? = null,
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("right_button")
    val rightButton: ButtonData? = null
) : BaseSnippetData(), UniversalRvData, RvItemMarker, HeaderTitleSubtitleInterface
