/*
 * Holds one row of a multi image-text snippet, mapped by Gson from the title, title_color and
 * image keys, plus a mutable titleTextSize with no JSON annotation.
 */
package payments.zomato.snippets.multiimagetext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImageTextSnippetData(
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("title_color")
    @Expose
    val titleColor: String?,
    @SerializedName("image")
    @Expose
    val imageURL: String?,
    var titleTextSize: Float? = null) : Serializable
