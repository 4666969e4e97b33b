/*
 * Holds a dish-rating snippet as Gson parses it, with a title, the current rating, a reset button
 * and click actions, so it can be shown as an interactive item in a universal recycler list.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperMarker

/**
 * rating and resetButton are var, so they can be replaced after parsing, while both click-action
 * fields override members of the supertypes.
 */
data class DishRatingSnippetData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("rating")
    @Expose
    var rating: RatingData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("reset_button")
    @Expose
    var resetButton: ButtonData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, RvHelperMarker
