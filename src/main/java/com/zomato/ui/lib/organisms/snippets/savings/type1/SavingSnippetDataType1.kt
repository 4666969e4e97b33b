/*
 * Holds one savings snippet, which Gson fills from the top_container, bottom_container and
 * border_color keys. Every part is nullable and defaults to null, so a missing key leaves that
 * part unset.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker

/**
 * Being open, it can be subclassed; as a UniversalRvData it can sit in recycler lists.
 */
open class SavingSnippetDataType1(
    @SerializedName("top_container") @Expose val topContainer: SavingSnippetTopContainer? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: SavingSnippetBottomContainer? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
) : BaseSnippetData(), UniversalRvData, RvItemMarker
