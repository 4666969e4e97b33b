/*
 * Holds a social button's payload: an optional tutorial action, the button's display config and
 * where the button may appear.
 */
package com.library.zomato.ordering.data.social

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.icontext.SocialButtonConfig
import java.io.Serializable

/**
 * Gson builds this from the member named by the button's type. Fields missing from the JSON stay
 * null.
 */
data class SocialButtonData(
    @Expose
    @SerializedName("tutorial")
    val tutorial: ActionItemData? = null,

    @Expose
    @SerializedName("button_config")
    val buttonConfig: SocialButtonConfig? = null,

    @Expose
    @SerializedName("visibility_config")
    val visibilityConfig: VisibilityConfig? = null

) : Serializable
