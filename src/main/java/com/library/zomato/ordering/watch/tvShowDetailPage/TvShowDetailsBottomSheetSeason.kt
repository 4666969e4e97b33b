/*
 * Gson model for one season in the TV show detail bottom sheet: title, description, episode
 * snippets and the index of the active episode. Gson fills the private-set fields by reflection,
 * and activeEpisodeIndex alone stays publicly writable.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

class TvShowDetailsBottomSheetSeason: Serializable {
    @SerializedName("description")
    @Expose
    var description: TextData? = null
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
    var activeEpisodeIndex: Int? = -1
}
