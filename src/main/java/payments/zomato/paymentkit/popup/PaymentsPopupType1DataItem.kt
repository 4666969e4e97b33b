/*
 * One row of the popup's vertical subtitles: a title and an icon.
 */
package payments.zomato.paymentkit.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * It is Serializable, so it can travel in a Bundle, but that works only if TextData and IconData
 * serialize too.
 */
data class PaymentsPopupType1DataItem(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null
) : Serializable, HasTitleData
