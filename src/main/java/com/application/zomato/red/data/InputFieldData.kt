package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A text input of the gold cart: its title and the error shown when the entered value is
 * rejected.
 */
open class InputFieldData(
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("error_text")
    @Expose
    val errorText: String? = null
) : Serializable
