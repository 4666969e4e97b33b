/*
 * Holds the bottom part of a type 2 ticket snippet as Gson reads it: a list of image-text items,
 * two buttons and a text footer, each left null when its JSON key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.TextSnippetType5Data

import java.io.Serializable

/**
 * The footer is read from the key bottom_container, the same key the parent uses for this whole
 * object.
 */
data class BottomContainerData(
    @SerializedName("items")
    @Expose
    val items: ArrayList<V2ImageTextSnippetType79Data>? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("button2")
    @Expose
    val button2Data: ButtonData? = null,
    @SerializedName("bottom_container")
    @Expose
    val footer: TextSnippetType5Data? = null
) : Serializable
