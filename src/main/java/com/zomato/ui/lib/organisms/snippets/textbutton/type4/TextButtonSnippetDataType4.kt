/*
 * Holds the content of a text-and-button snippet, read by Gson from the JSON key named in each
 * SerializedName annotation. The two computed properties at the end give positional access into
 * bottomButtons, so a view can bind the first and second bottom buttons without indexing the list.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ExtraDataHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.getItemAt
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

data class TextButtonSnippetDataType4(
    @SerializedName("title")
    @Expose
    override var titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override var subtitleData: TextData? = null,
    @SerializedName("icon")
    @Expose
    var icon: IconData? = null,
    @SerializedName("right_button_2")
    @Expose
    var rightButton2: ButtonData? = null,
    @SerializedName("bottom_buttons")
    @Expose
    var bottomButtons: List<ButtonData>? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("left_image")
    @Expose
    var leftImage: ImageData? = null
) : BaseSnippetData(),
    UniversalRvData,
    Marker2,
    HasTitleData,
    ExtraDataHolder,
    BackgroundColorHolder {
    /**
     * Recomputed on every read, not stored; null when bottomButtons is null, otherwise whatever
     * getItemAt returns for index 0.
     */
    val firstButton: ButtonData?
        get() = bottomButtons?.let { getItemAt(0, it) }

    /**
     * Same lookup at index 1, so buttons after the second in bottomButtons are not reachable
     * through these two properties.
     */
    val secondButton: ButtonData?
        get() = bottomButtons?.let { getItemAt(1, it) }
}
