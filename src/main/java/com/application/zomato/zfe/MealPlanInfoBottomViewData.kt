package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Bottom section of the meal plan info page: a snackbar title over a button; the KYC type decides
 * whether the button's action runs directly or through the face match flow.
 */
data class MealPlanInfoBottomViewData(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
    @SerializedName("full_kyc_type") @Expose val fullKycType: String? = null
) : Serializable
