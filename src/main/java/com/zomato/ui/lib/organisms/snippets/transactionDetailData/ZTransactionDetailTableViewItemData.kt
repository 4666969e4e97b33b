/*
 * Holds one row of the transaction detail table. The title and subtitle fill RadiusConfigHolder's
 * overrides, while subtitle2 and right_title are extra texts; Serializable lets rows pass through
 * Java serialization.
 */
package com.zomato.ui.lib.organisms.snippets.transactionDetailData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Every field defaults to null, so any key missing from the JSON row stays null.
 */
data class ZTransactionDetailTableViewItemData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("right_title")
    @Expose
    val rightTitleData: TextData? = null
) : RadiusConfigHolder, Serializable
