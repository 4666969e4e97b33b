/*
 * One wallet row in the get-all-wallets reply: an id and a subtitle that fill the UI interfaces
 * they override, plus an action for taps; every field is null when its key is absent.
 */
package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class GetAllWalletsItem(
    @SerializedName("id")
    @Expose
    override val id: String? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
) : Identifiable, Serializable, SubtitleDataProvider
