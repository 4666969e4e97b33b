/*
 * Describes the JSON for a titled feature list over a background image, where each feature may
 * carry a bottom button whose action holds an image, a title and detail lines. Properties bind by
 * their @SerializedName key, so Kotlin names such as bottonButton may differ from the JSON.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default, so there is no no-argument constructor. Every property is nullable,
 * so with Gson an absent key still leaves null.
 */
data class BType222Data(

    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("features")
    @Expose
    val features: List<Feature>?,

    @SerializedName("bg_image_url")
    @Expose
    val bgImageUrl: String?,

) : BaseWidgetData() {

    /**
     * Feature and every type nested in it implement Serializable, so the whole graph can pass
     * through Java serialization. Adding a field of a non-serializable type would make that fail.
     */
    data class Feature(

        @SerializedName("title")
        @Expose
        val title: String?,

        @SerializedName("subtitle")
        @Expose
        val subtitle: String?,

        @SerializedName("left_icon_url")
        @Expose
        val leftIconUrl: String?,

        @SerializedName("bottom_button")
        @Expose
        val bottonButton: BottomButton?,

        ): Serializable {
        data class BottomButton(

            @SerializedName("text")
            @Expose
            val text: String?,

            @SerializedName("action")
            @Expose
            val data: BottomButtonAction?,

        ) : Serializable {
            data class BottomButtonAction(

                @SerializedName("type")
                @Expose
                val type: String?,

                @SerializedName("data")
                @Expose
                val data: ActionData?,

            ) : Serializable {
                data class ActionData(

                    @SerializedName("img_url")
                    @Expose
                    val imgUrl: String?,

                    @SerializedName("title")
                    @Expose
                    val title: String?,

                    @SerializedName("details")
                    @Expose
                    val details: List<String>?,
                ) : Serializable
            }
        }
    }
}
