/*
 * Models a card with a title, a list of action buttons and a wrap flag, each read from its own
 * JSON key. Span layout config and background color have no serialization annotations and are
 * declared as var, so they can be reassigned after the object is created.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsItemProvider

/**
 * Every constructor field defaults to null, so a missing key leaves its field null, and shouldWrap
 * is a nullable Boolean that is distinct from false. The class can be passed wherever an
 * AutoSuggestData.TypeData.SnippetItem is expected.
 */
data class AutoSuggestActionButtonCard(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("should_wrap")
    @Expose
    val shouldWrap: Boolean? = null,
    @SerializedName("action_buttons")
    @Expose
    override val actionButtons: List<ButtonData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null
) : BaseSnippetData(),
    UniversalRvData,
    BackgroundColorHolder,
    SpanLayoutProvider,
    HasTitleData,
    RescardsItemProvider,
    AutoSuggestData.TypeData.SnippetItem
