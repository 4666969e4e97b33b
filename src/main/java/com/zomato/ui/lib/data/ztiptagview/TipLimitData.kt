/*
 * Holds one tip bound parsed by Gson: a nullable amount and its error text.
 */
package com.zomato.ui.lib.data.ztiptagview

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Both fields default to null, so omitted keys leave them null.
 */
data class TipLimitData(
        @SerializedName("amount")
        @Expose
        val amount: Int? = null,
        @SerializedName("error_text")
        @Expose
        val errorText: TextData? = null) : Serializable
