/*
 * Holds a social onboarding animation as parsed from JSON: a button, an ordered list of item rows,
 * and the completion_api_data action.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * As a plain class rather than a data class, equality is by reference and there is no copy, and
 * every property defaults to null when its key is absent.
 */
class SocialOnBoardingAnimation(@Expose
                                @SerializedName("button")
                                val button: ButtonData? = null,
                                @Expose
                                @SerializedName("items")
                                val items: List<SocialOnBoardingAnimationItemData>? = null,
                                @Expose
                                @SerializedName("completion_api_data")
                                val completionApiData: ActionItemData? = null
) : Serializable {
}
