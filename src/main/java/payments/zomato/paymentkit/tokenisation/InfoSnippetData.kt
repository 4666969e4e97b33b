/*
 * Holds a snippet's title and subtitle list read from JSON, plus a border flag and id, neither
 * marked @Expose.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InfoSnippetData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitles") val subtitles: List<InfoSnippetSubtitleData>? = null,
    var shouldShowBorder: Boolean = true,
    val id: Long = 0
) : Serializable
