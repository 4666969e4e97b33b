/*
 * Gson-parsed model for a second crystal snippet layout: left, right and background images, a
 * title with a tag, two subtitles, a rating snippet, three buttons with a separator flag, a right
 * icon and a click action. Through its interfaces it can be handed to RecyclerView adapters as a
 * UniversalRvData item, and its click action is readable through ClickActionProvider.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker

/**
 * Every property defaults to null, so a missing JSON key leaves it null and callers must
 * null-check each one.
 */
data class CrystalSnippetDataType2(
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null,
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("title_tag")
    @Expose
    val titleTag: TagData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2: TextData? = null,
    @SerializedName("rating_snippet")
    @Expose
    var ratingSnippet: RatingSnippetItemData? = null,
    @SerializedName("left_button")
    @Expose
    val leftButton: ButtonData? = null,
    @SerializedName("middle_button")
    @Expose
    val middleButton: ButtonData? = null,
    @SerializedName("show_button_separator")
    @Expose
    val showButtonSeparator: Boolean? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("right_icon")
    @Expose
    val rightIconData: IconData? = null,
    @SerializedName("right_image")
    @Expose
    val rightImage: ImageData? = null,
    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, RvItemMarker, ClickActionProvider
