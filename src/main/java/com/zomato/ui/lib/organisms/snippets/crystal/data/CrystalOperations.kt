/*
 * Open, Serializable base holding a single integer operation code, which is null when the key is
 * absent.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class CrystalOperations : Serializable {
    @SerializedName("operation")
    @Expose
    var operation: Int? = null
}
