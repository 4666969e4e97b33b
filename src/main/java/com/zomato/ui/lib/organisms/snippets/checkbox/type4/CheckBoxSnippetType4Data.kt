/*
 * Gson-parsed data for the type-4 checkbox snippet: an id, checkbox state, title text and
 * background colour. It implements the title, checkbox and background holder interfaces so shared
 * rendering code can read those fields, and ZCheckboxType4Snippet.setData binds it into the view.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SnippetItemMarker
import com.zomato.ui.lib.data.checkbox.HasCheckBoxData

data class CheckBoxSnippetType4Data(
    @Expose @SerializedName(value = "id", alternate = ["identifier"]) val id: String? = null,
    @Expose @SerializedName("checkbox") override val checkBoxData: CheckBoxData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
) : BaseSnippetData(), SnippetItemMarker,
    HasTitleData,
    HasCheckBoxData,
    BackgroundColorHolder,
    UniversalRvData
