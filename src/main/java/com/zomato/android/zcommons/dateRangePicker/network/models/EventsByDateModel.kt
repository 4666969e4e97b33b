/*
 * Gson-mapped model whose only field, the private name, maps to the JSON key "name".
 */
package com.zomato.android.zcommons.dateRangePicker.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventsByDateModel {
    @SerializedName("name")
    @Expose
    private var name: String = ""
}
