/*
 * Describes one radio button option as Gson reads it from JSON: title, two subtitles, tag, image,
 * inactive and selected flags, a click action, nested result snippets and a background colour.
 * Every property is nullable with a null default, so a missing key leaves that value null.
 * ZRadioButton7Data.fromRadioButton7Data reads these fields to build the view-side model, but it
 * takes its child snippets from its caller rather than from results.
 */
package com.zomato.ui.lib.data.radiobutton.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.overlayContainer
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The id is read from either the "id" or the "identifier" key and written back as "id".
 * isDefaultSelected and bgColor are var, so they can change after parsing, while the other
 * properties are fixed once the object is built.
 */
data class RadioButton7Data(
    @Expose @SerializedName(alternate = ["identifier"], value = "id")
    override val id: String? = null,
    @Expose @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,
    @Expose @SerializedName("tag")
    val tagData: TagData? = null,
    @Expose @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose @SerializedName("is_inactive")
    val isInactive: Boolean? = null,
    @Expose @SerializedName("is_selected")
    var isDefaultSelected: Boolean? = null,
    @Expose @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose @SerializedName("results")
    val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("bg_color")
    override var bgColor: ColorData? = null
) : BaseTrackingData(),
    RadiusConfigHolder,
    overlayContainer,
    Marker2,
    UniversalRvData,
    BackgroundColorHolder,
    Identifiable {
    /**
     * Prints the eleven constructor properties in declaration order, using each value's own
     * toString, and nothing inherited from BaseTrackingData.
     */
    override fun toString(): String {
        return "RadioButton7Data(" +
                "id=$id, " +
                "titleData=$titleData, " +
                "subtitleData=$subtitleData, " +
                "subtitle2Data=$subtitle2Data, " +
                "tagData=$tagData, " +
                "imageData=$imageData, " +
                "isInactive=$isInactive, " +
                "isDefaultSelected=$isDefaultSelected, " +
                "clickAction=$clickAction, " +
                "results=$results, " +
                "bgColor=$bgColor" +
                ")"
    }
}
