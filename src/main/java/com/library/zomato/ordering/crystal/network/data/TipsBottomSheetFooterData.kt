package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

/**
 * The two buttons of the tip sheet's footer.
 */
data class TipsBottomSheetFooterData(
        @SerializedName("left_button") @Expose val leftFooterData: ButtonData? = null,
        @SerializedName("right_button") @Expose val rightFooterData: ButtonData? = null
) : Serializable
