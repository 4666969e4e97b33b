/*
 * Describes how a menu section collapses: a count, a label and an optional config id read from
 * JSON.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * collapseLabel is a var so its text can be swapped after parsing; id defaults to null.
 */
data class ZMenuCollapseData(@SerializedName("collapse_count") @Expose val collapseCount:Int?,
                             @SerializedName("label") @Expose var collapseLabel:TextData?,
                             @SerializedName("config_id") @Expose val id:String?=null) : Serializable
