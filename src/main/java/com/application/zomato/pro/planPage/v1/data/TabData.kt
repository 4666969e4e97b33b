/*
 * Describes one tab as an identifier plus its list of snippet responses, read by Gson.
 */
package com.application.zomato.pro.planPage.v1.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The JSON key identifier fills id, which overrides Identifiable; both id and snippets may be
 * null.
 */
data class TabData(@SerializedName("identifier") @Expose override val id: String? = null,
                   @SerializedName("snippets") @Expose val snippets: List<SnippetResponseData>? = null): Identifiable, Serializable
