/*
 * Holds the content of one snippet as parsed by Gson. Each field is filled from the JSON key in
 * its @SerializedName and stays null when that key is missing.
 * V2ImageTextSnippetType80View.setData reads the tag, title, subtitle, vertical subtitles and left
 * image from here.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type80

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData

/**
 * The shared interfaces let common list and click code reach these fields through overrides,
 * without knowing this concrete class.
 */
class V2ImageTextSnippetType80Data :
    InteractiveBaseSnippetData(),
    UniversalRvData,
    Marker2,
    BackgroundColorHolder,
    RadiusConfigHolder,
    HasImageData,
    VerticalSubtitleCardData,
    HasTagData {
    @SerializedName("right_icon")
    @Expose
    val iconData: IconData? = null

    /**
     * The view shows the tag only when tagText.text is non-null. A tag whose tagText has a null
     * text is hidden, not drawn empty.
     */
    @SerializedName("top_tag")
    @Expose
    override val tagData: TagData? = null

    @SerializedName("left_image")
    @Expose
    override val imageData: ImageData? = null

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null

    /**
     * A null list hides both vertical-subtitle views in the view. An empty list is not null, so it
     * is still passed on for rendering.
     */
    @SerializedName("vertical_subtitles")
    @Expose
    override val verticalSubtitles: List<VerticalSubtitleListingData>? = null

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null

    /**
     * This is a var, unlike the other fields, so callers can replace the colour after parsing.
     */
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null
}
