/*
 * Gson model for the dashboard filter-chip colours, with non-null accessors that fall back to a
 * fixed ColorData whenever the server omits a colour. The four raw fields hold what was parsed,
 * and the four derived properties are what callers should read.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * All four colours are nullable because Gson leaves a missing key as null, so read the ...Data
 * properties instead of these raw fields.
 */
data class ZWalletDashboardFiltersConfig(
    @SerializedName("selected_bg_color")
    @Expose
    val selectedBgColor: ColorData?,

    @SerializedName("selected_border_color")
    @Expose
    val selectedBorderColor: ColorData?,

    @SerializedName("unselected_border_color")
    @Expose
    val unselectedBorderColor: ColorData?,

    @SerializedName("unselected_bg_color")
    @Expose
    val unselectedBgColor: ColorData?
) : Serializable {
    /**
     * This custom getter runs on every read, so each read while the field is null builds a new
     * default ColorData, and callers never receive null.
     */
    val selectedBgColorData: ColorData
        get() = selectedBgColor ?: ColorData(
            "red",
            "050"
        )

    val selectedBorderColorData: ColorData
        get() = selectedBorderColor ?: ColorData(
            "red",
            "500"
        )

    val unselectedBgColorData: ColorData
        get() = unselectedBgColor ?: ColorData(
            "white",
            "500"
        )

    val unselectedBorderColorData: ColorData
        get() = unselectedBorderColor ?: ColorData(
            "grey",
            "200"
        )
}
