/*
 * Describes one selectable wallet pill, filled from JSON through Gson for the fields carrying
 * Expose and SerializedName, and handed to the recycler adapter as a UniversalRvData item. The
 * last four fields have no serialized name and are set in code for layout. As a data class it
 * compares by all constructor fields, so a change to any of them makes two pills unequal.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZWalletPillData(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("value") val value: Float? = 0f,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = false,

    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,

    var pillHeight:Int? = null,

    var layoutConfigData: LayoutConfigData? = null,

    val cornerRadius: Float? = null,

    val elevation: Float? = null

) : BaseTrackingData(), TitleSubtitleHolder, BackgroundColorHolder, UniversalRvData
