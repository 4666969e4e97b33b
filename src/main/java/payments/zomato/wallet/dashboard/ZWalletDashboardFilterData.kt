/*
 * Gson model for one dashboard filter, holding its id, its title and whether it is selected.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * isSelected is var, so the selection can change after parsing.
 */
data class ZWalletDashboardFilterData(
    @Expose
    @SerializedName("is_selected")
    var isSelected: Boolean? = null,

    @Expose
    @SerializedName("id")
    val id: Int? = null,

    @Expose
    @SerializedName("title")
    val titleData: TextData? = null
) : BaseTrackingData() {
    /**
     * Lists only the three constructor properties and nothing from BaseTrackingData.
     */
    override fun toString(): String =
        "ZWalletDashboardFilterData(isSelected=$isSelected, id=$id, titleData=$titleData)"
}
