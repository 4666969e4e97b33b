package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The rider tip snippet of the crystal page; its bottom button opens the tip cart.
 */
data class RiderTipSnippetData(
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null
) : BaseSnippetData(), UniversalRvData
