package com.zomato.ui.lib.organisms.snippets.form.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Single-field form: title, subtitle, an input with a hint, an action button and a message
 * line. formActionIdentifier tells forms apart. The typed text (inputFieldText), the submitted
 * text (addedText) and the loader state are kept here so they survive a rebind.
 */
data class ZFormSnippetDataType1(
    @Expose @SerializedName("form_action_identifier") val formActionIdentifier: String? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("hint") val hint: TextData? = null,
    @Expose @SerializedName("button") val actionButton: ButtonData? = null,
    @Expose @SerializedName("message") var message: TextData? = null,
    @Expose @SerializedName("editable") var editable: Boolean = true,
    var addedText: String? = null,
    var inputFieldText: CharSequence? = null,
    var showLoader: Boolean = false
) : BaseSnippetData(), UniversalRvData
