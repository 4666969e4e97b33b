/*
 * One snippet subtitle row: an optional icon and styled title, both read from JSON keys and
 * Serializable for passing in a Bundle.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.models.IconData
import payments.zomato.paymentkit.models.TitleData

data class InfoSnippetSubtitleData(
    @Expose @SerializedName("icon") val icon: IconData?,
    @Expose @SerializedName("title") val title: TitleData?
) : Serializable
