/*
 * Gson-parsed sub-section holding feedback items with expand and collapse buttons, an image, a
 * default visible item count and a validation object; every field is nullable and stays null when
 * its JSON key is absent.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData

class FeedbackPOSubSection : FeedbackBaseItem() {

    @SerializedName("items")
    @Expose
    var items: List<FeedbackItem>? = null
        private set

    @SerializedName("expand_button")
    @Expose
    var expandButtonData: ButtonData? = null
        private set

    @SerializedName("collapse_button")
    @Expose
    var collapseButtonData: ButtonData? = null
        private set

    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Boolean? = null
        private set

    @SerializedName("should_disable_tap")
    @Expose
    var shouldDisableTap: Boolean? = null
        private set

    /**
     * Filled from the JSON key "image", not from a key named after the property.
     */
    @SerializedName("image")
    @Expose
    var journeyLeftImage: ImageData? = null
        private set

    @SerializedName("default_visible_item_count")
    @Expose
    var defaultVisibleItemCount: Int? = null
        private set

    /**
     * Private setter: other code only reads this, while Gson fills the field by reflection.
     */
    @SerializedName("validation")
    @Expose
    var validation: FeedbackValidation? = null
        private set

}
