/*
 * Holds the JSON-mapped content of the snippet's bottom area: a title, a button, an image and a
 * click action, each null when its key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Only bottomClickAction is a var, so it can be replaced after parsing, and as a constructor
 * property it still counts in equals, hashCode and copy.
 */
data class InputText4BottomContainer(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("bottom_click_action")
    @Expose
    var bottomClickAction: ActionItemData? = null
) : Serializable
