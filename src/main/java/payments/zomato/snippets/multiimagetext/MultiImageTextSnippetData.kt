/*
 * Holds the card-level styling (border and separator colors, corner radius) and the item list for
 * the multi image-text view, mapped from JSON through Gson annotations; a null list gives a styled
 * card with no rows.
 */
package payments.zomato.snippets.multiimagetext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MultiImageTextSnippetData(
    @SerializedName("border_color")
    @Expose
    val borderColor: String?,
    @SerializedName("separator_color")
    @Expose
    val separatorColor: String?,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Float?,
    @SerializedName("items")
    @Expose
    val multiImageTextList: List<ImageTextSnippetData>?) : Serializable
