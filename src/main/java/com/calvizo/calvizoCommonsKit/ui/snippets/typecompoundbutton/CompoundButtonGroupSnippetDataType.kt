/*
 * Gson-mapped model for a compound-button group snippet, holding the items to render, the
 * selection type and an optional background colour under their JSON keys. Every field defaults to
 * null; CompoundButtonGroupView treats a null item list as no rows and a null selection type as
 * not single-select.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton

import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.models.CompoundButtonSelectionType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class CompoundButtonGroupSnippetDataType(
    @SerializedName("items")
    @Expose
    val items: List<CompoundButtonDataType>? = null,
    @SerializedName("selection_type")
    @Expose
    val selectionType: CompoundButtonSelectionType? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
) : BaseSnippetData(), UniversalRvData, BackgroundColorHolder
