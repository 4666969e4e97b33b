/*
 * Holds one snippet entry from a JSON response: its id, type, layout and snippet config, the raw
 * data payload and load-more settings. Gson builds it through the deserializer named in
 * @JsonAdapter.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.utils.SnippetJsonDeserializer

import java.io.Serializable

@JsonAdapter(SnippetJsonDeserializer::class)
open class SnippetResponseData : Serializable {
    companion object {
        const val ID_KEY = "id"
        const val TYPE_KEY = "type"
        const val DATA_KEY = "data"
        const val SNIPPET_DATA_KEY = "snippet_config"
        const val LAYOUT_DATA_KEY = "layout_config"
        const val LOAD_MORE_CONFIG_KEY = "load_more_config"
    }

    @Expose
    @SerializedName(value = ID_KEY)
    var id: String? = null

    @Expose
    @SerializedName(value = TYPE_KEY)
    var type: String? = null

    @Expose
    @SerializedName(value = LAYOUT_DATA_KEY)
    var layoutData: LayoutData? = null

    @Expose
    @SerializedName(value = SNIPPET_DATA_KEY)
    var snippetConfig: SnippetConfig? = null

    /**
     * Typed Any? so the class fixes no shape for the payload. Java serialization of an instance
     * throws NotSerializableException if the object held here is not Serializable.
     */
    @Expose
    @SerializedName(value = DATA_KEY)
    var snippetData: Any? = null

    @Expose
    @SerializedName(value = LOAD_MORE_CONFIG_KEY)
    var loadMoreConfig: LoadMoreConfig? = null
}
