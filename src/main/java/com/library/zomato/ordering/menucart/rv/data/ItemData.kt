/*
 * Holds an item's id and header, read from the "id" and "header" JSON keys.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

/**
 * Both fields are mutable and nullable. Java serialization of an instance whose header is set also
 * needs SuperHitHeaderData to be serializable.
 */
data class ItemData(

        @Expose
        @SerializedName("id")
        var id: String? = null,

        @Expose
        @SerializedName("header")
        var header: SuperHitHeaderData? = null

) : Serializable, UniversalRvData
