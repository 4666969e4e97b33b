/*
 * Gson model of the photos block of the feedback page. Its texts, journey line, button and photo
 * list come straight from the JSON keys, and the post-item fields come from FeedbackPostItem.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The photos part of the feedback page: the photos posted before and the add-photos button.
 */
class FeedbackMediaItem : FeedbackPostItem() {

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        /**
         * The private setters leave these to Gson, and a key missing from the response leaves its
         * field null.
         */
        private set

    @SerializedName("heading")
    @Expose
    var heading: TextData? = null
        private set

    @SerializedName("journey_config")
    @Expose
    var journeyConfig: JourneyConfig? = null
        private set

    @SerializedName("add_photos_button")
    @Expose
    var addPhotosBtnData: ButtonData? = null
        private set

    @SerializedName("photos")
    @Expose
    var photos: List<PhotoData>? = null
        private set

    /**
     * Both id and url may be null when the JSON omits them. Serializable, so a photo can travel
     * with the item in a Bundle.
     */
    class PhotoData(
        @SerializedName("id") @Expose val id: String? = null,
        @SerializedName("url") @Expose val url: String? = null
    ) : Serializable
}
