/*
 * Holds the JSON-mapped data for one snippet row: a left video container, a right
 * background-layout container, and colours, a gradient and a corner radius for styling. Every
 * field is nullable and defaults to null, so a missing key leaves that part null.
 * V3ImageTextViewRendererType10 binds items of this class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4

/**
 * bgColor fulfils BackgroundColorHolder; it, stackColor and cornerRadius are var, so they can be
 * changed after parsing, while the other fields are fixed once built.
 */
data class V3ImageTextSnippetDataType10(
    @Expose
    @SerializedName("left_container")
    val leftContainer: VideoSnippetDataType4? = null,
    @Expose
    @SerializedName("right_container")
    val rightContainerData: BGLayoutType4Data? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("stack_color")
    var stackColor: ColorData? = null,
    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null,
    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Int? = null,

) : BaseSnippetData(), Marker2, UniversalRvData,
    BackgroundColorHolder,
    LifecycleStateListenerData
