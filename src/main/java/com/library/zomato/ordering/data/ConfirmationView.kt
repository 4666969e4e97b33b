package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The confirmation view that comes with payment data; only its header title is read.
 */
data class ConfirmationView(
    @SerializedName("header") @Expose val header: Header? = null
) : Serializable {

    data class Header(
        @SerializedName("title") @Expose val titleData: TextData? = null
    ) : Serializable
}
