/*
 * Adds a subtitle, icon-and-title rows and a separator style to the AlertData base, for popup
 * content that Gson reads from JSON.
 */
package payments.zomato.paymentkit.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

class PaymentsPopupType1Data : AlertData(), ActionData, HasSubtitleData {

    /**
     * The null initializers are only defaults; Gson sets these vals by reflection whenever the key
     * is present.
     */
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null

    @SerializedName("vertical_subtitles")
    @Expose
    val verticalSubtitles: List<PaymentsPopupType1DataItem>? = null

    @SerializedName("separator")
    @Expose
    val separatorData: SnippetConfigSeparator? = null

}
