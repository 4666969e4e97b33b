/*
 * Pairs a position record with the snippet list to place at it; both are nullable, so callers must
 * handle either being absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class CartSnippetItem(
        @SerializedName("position") @Expose
        val position :  CartSnippetItemPostitionData ? =  null,
        @SerializedName("snippets") @Expose
        val snippets :  List<SnippetResponseData> ? =  null
) : Serializable
