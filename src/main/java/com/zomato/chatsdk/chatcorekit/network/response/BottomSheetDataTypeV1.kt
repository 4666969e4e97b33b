/*
 * Models a bottom sheet's title, subtitle, action buttons, type string, snippet list and submit
 * button as Gson reads them, each nullable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Most keys are camelCase, but listData and submitAction come from the snake_case keys
 * snippet_list and submit_button, so those property names differ from the JSON.
 */
data class BottomSheetDataTypeV1(
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData?,
    @Expose
    @SerializedName("buttons")
    val buttons: List<ActionButton>?,
    @Expose
    @SerializedName("bottomSheetType")
    val bottomSheetType: String?,
    @Expose
    @SerializedName("snippet_list")
    val listData: List<SnippetResponseData>?,
    @Expose
    @SerializedName("submit_button")
    val submitAction: ButtonData?) : Serializable
