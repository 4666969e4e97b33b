/*
 * Gson model for one bottom-sheet tab, holding its seasons, title, snippets and active season
 * index. Reflection lets Gson fill the private-set fields; only activeSeasonIndex can be written
 * from outside.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

class TvShowDetailsBottomSheetTab: Serializable {
    @SerializedName("seasons")
    @Expose
    var seasons: List<TvShowDetailsBottomSheetSeason>? = null
        private set

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        private set

    @SerializedName("snippets")
    @Expose
    var snippets: List<SnippetResponseData>? = null
        private set

    @SerializedName("active_index")
    @Expose
    var activeSeasonIndex: Int? = -1
}
