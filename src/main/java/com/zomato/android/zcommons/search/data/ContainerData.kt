/*
 * Describes a container with an optional button, separators above and below it, and a click
 * action, all read from JSON by their @SerializedName keys.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType

import java.io.Serializable

/**
 * Every field defaults to null, so a JSON object that lacks a key leaves that field null; the top
 * and bottom separators share one type.
 */
data class ContainerData(
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,
    @Expose
    @SerializedName("top_separator")
    val topSeparator: SnippetConfigSeparatorType? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("bottom_separator")
    val bottomSeparator: SnippetConfigSeparatorType? = null
) : Serializable
