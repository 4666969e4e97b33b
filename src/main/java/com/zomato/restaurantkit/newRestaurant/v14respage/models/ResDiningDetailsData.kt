package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * Dining details row of the restaurant page: icon, title, an expandable subtitle, a rating, a
 * right button and a primary button.
 */
data class ResDiningDetailsData(
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: ExpandableSubtitle? = null,
    @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
    @SerializedName("button") @Expose val button: ButtonData? = null,
    @SerializedName("rating_data") @Expose val ratingData: RatingSnippetItemData? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
) : Serializable {

    /**
     * The subtitle shows collapsedText first and switches to expandedText on a tap, which is
     * tracked through this object.
     */
    class ExpandableSubtitle(
        @SerializedName("collapsed_text") @Expose val collapsedText: TextData? = null,
        @SerializedName("expanded_text") @Expose val expandedText: TextData? = null
    ) : BaseTrackingData()
}
